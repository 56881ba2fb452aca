/*
 * Reduces the codes of a group of articles to one shared pattern string. Codes are trimmed and
 * null codes are skipped. No codes gives null, and a single code is returned as it is. Otherwise
 * the pattern has the length of the longest code. Positions up to the shortest code's length keep
 * the character that every code shares, and all other positions are '*'.
 */
package selvolix;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.domain.article.model.Article;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class ArticleDescriptionFormatter {
    // Builds one code pattern for all articles: positions where every code agrees keep
    // their character, all other positions are masked with '*'.
    public static final String format(Collection articles) {
        String trimmedCode;
        Intrinsics.checkNotNullParameter(articles, "articles");
        Iterable iterable = articles;
        ArrayList codes = new ArrayList();
        Iterator articleIterator = iterable.iterator();
        while (true) {
            // Reset on each pass so a null code is not added. When the loop ends it is always
            // null, and the final return relies on that.
            trimmedCode = null;
            if (!articleIterator.hasNext()) {
                break;
            }
            String code = ((Article) articleIterator.next()).getCode();
            if (code != null) {
                // " AB12 " becomes "AB12". A code of only spaces becomes "" and is still added,
                // which makes the shortest length 0.
                trimmedCode = StringsKt.trim((CharSequence) code).toString();
            }
            if (trimmedCode != null) {
                codes.add(trimmedCode);
            }
        }
        if (codes.isEmpty()) {
            return null;
        }
        // A single code is returned trimmed but never masked.
        if (codes.size() == 1) {
            return (String) CollectionsKt.first(codes);
        }
        Iterator maxIterator = codes.iterator();
        if (!maxIterator.hasNext()) {
            throw new NoSuchElementException();
        }
        int maxLength = ((String) maxIterator.next()).length();
        while (maxIterator.hasNext()) {
            int candidateLength = ((String) maxIterator.next()).length();
            if (maxLength < candidateLength) {
                maxLength = candidateLength;
            }
        }
        // Positions past the shortest code stay '*', since not every code has a character there.
        char[] pattern = StringsKt.padEnd("", maxLength, '*').toCharArray();
        Intrinsics.checkNotNullExpressionValue(pattern, "toCharArray(...)");
        Iterator minIterator = codes.iterator();
        if (!minIterator.hasNext()) {
            throw new NoSuchElementException();
        }
        int minLength = ((String) minIterator.next()).length();
        while (minIterator.hasNext()) {
            int candidateLength = ((String) minIterator.next()).length();
            if (minLength > candidateLength) {
                minLength = candidateLength;
            }
        }
        // Example: "AB12", "AB13", "AB1" give maxLength 4 and minLength 3. Positions 0 to 2 agree,
        // so the pattern is "AB1*".
        for (int position = 0; position < minLength; position++) {
            ArrayList charactersAtPosition = new ArrayList(CollectionsKt.collectionSizeOrDefault(codes, 10));
            Iterator codeIterator = codes.iterator();
            while (codeIterator.hasNext()) {
                charactersAtPosition.add(Character.valueOf(((String) codeIterator.next()).charAt(position)));
            }
            // One distinct value means every code has the same character at this position.
            if (CollectionsKt.distinct(charactersAtPosition).size() == 1) {
                pattern[position] = ((String) CollectionsKt.first(codes)).charAt(position);
            }
        }
        int patternLength = pattern.length;
        int wildcardCount = 0;
        // A '*' that all codes share is counted here too. Example: "AB" and "CD" give "**" with
        // wildcardCount 2, which equals maxLength, so the result is null.
        for (int index = 0; index < patternLength; index++) {
            if (pattern[index] == '*') {
                wildcardCount++;
            }
        }
        // A pattern with no matching position at all is not returned. trimmedCode is null here, so the
        // result is null.
        return wildcardCount < maxLength ? new String(pattern) : trimmedCode;
    }
}
