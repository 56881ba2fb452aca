#!/usr/bin/perl
# Rewrites resource XML files of an exploded AAR in place so that Debian's aapt (v1,
# linking against the API 29 framework-res.apk) accepts them. Needs perl-base only.
#   <id name="x"/>                     -> <item type="id" name="x"/>   (aapt2-only shorthand)
#   <attr name="android:X"/> (X newer than the framework, e.g. lStar) in a declare-styleable
#                                      -> <attr name="android_X_aapt1" format="..."/>
#                                         (android-prepare.sh renames S_android_X_aapt1 -> S_android_X in R.java)
#   <item name="android:X">..</item>   -> dropped (style item for a newer platform attribute)
#   android:X="..." in non-values XML  -> dropped
#   <attr format=".." name="android:X"/> -> <attr name="android:X"/> (aapt1 refuses a new format for a framework attr)
#   <dimen name="x">30%</dimen>         -> <item type="dimen" format="fraction">
#   "@id/x" in non-values XML          -> "@+id/x"
#   <macro name="m">v</macro>          -> dropped, and each @macro/m replaced by v (aapt2-only macros)
# Usage: aapt1-compat.pl <file listing the framework's attr names> <the AAR's res/values/values.xml> <xml file>...
use strict; use warnings;
my $attrs_file = shift @ARGV;
open(my $fh, '<', $attrs_file) or die "$attrs_file: $!";
my %known = map { chomp; ($_ => 1) } <$fh>;
close $fh;
my $values_file = shift @ARGV;
my %macro;
if (-f $values_file) {
    local $/; open(my $vf, '<', $values_file) or die "$values_file: $!"; my $v = <$vf>; close $vf;
    $macro{$1} = $2 while $v =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs;
}
my $ANY = 'reference|string|integer|boolean|color|float|dimension|fraction';
for my $f (@ARGV) {
    local $/; open(my $in, '<', $f) or die "$f: $!"; my $s = <$in>; close $in;
    my $orig = $s;
    for (1..5) { last unless $s =~ s{\@macro/(\w+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge; }
    if ($f =~ m{/values[^/]*/[^/]+$}) {
        $s =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        $s =~ s{<dimen\s+name="([^"]+)"\s*>([0-9.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
        $s =~ s{[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\n?}{}gs;
        $s =~ s{<attr\s+format="[^"]*"\s+name="android:(\w+)"\s*/>}{<attr name="android:$1"/>}g;
        $s =~ s{<attr\s+name="android:(\w+)"\s+format="[^"]*"\s*/>}{<attr name="android:$1"/>}g;
        $s =~ s{<attr\s+name="android:(\w+)"\s*/>}{$known{$1} ? $& : qq(<attr name="android_$1_aapt1" format="$ANY"/>)}ge;
        $s =~ s{[ \t]*<item\s+name="android:(\w+)"[^>]*>.*?</item>[ \t]*\n?}{$known{$1} ? $& : ''}gse;
    } else {
        $s =~ s{\s+android:(\w+)="[^"]*"}{$known{$1} ? $& : ''}ge;
        $s =~ s{"\@id/}{"\@+id/}g;  # aapt1 resolves no forward reference to an id made later
    }
    if ($s ne $orig) { open(my $out, '>', $f) or die "$f: $!"; print $out $s; close $out; }
}
