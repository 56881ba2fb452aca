/*
 * Reads the RFID label password settings and turns them into a PasswordSet. loadPasswords opens a
 * settings repository, reads a comma-separated method order, and for each method builds one
 * TagPasswordModel per TagAction. Each model holds the value stored under that method's access or
 * kill key and the generator type named by the method's type key. Entries are appended method by
 * method in list order. The static entry point reaches the private helpers through the single
 * shared instance.
 */
package app.passwords;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import android.content.Context;

import com.galneto.retail.domain.settings.model.Settings;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import app.tag.GeneratorType;
import app.tag.TagAction;
import app.tag.TagPasswordModel;

import io.Logger;

public final class PasswordLoader
{

    /**
     * Shared instance through which the static loadPasswords calls the private helpers; the class
     * keeps no state.
     */
    public static final PasswordLoader instance = new PasswordLoader();

    private PasswordLoader()
    {
    }

    // The setting holds a comma-separated list of methods
    private final List readMethodOrder(SettingsRepository settings)
    {
        CharSequence order = (String)settings.get(Settings.RfidLabelsPassword.INSTANCE, "method_order");
        // An empty setting gives an empty list, so loadPasswords then returns an empty set. Parts
        // are not trimmed, so "m1, m2" gives "m1" and " m2", and the second builds keys starting
        // with a space.
        List methodOrder = order.length() > 0 ? StringsKt.split(order, new String[]{","}, false, 0) : CollectionsKt.emptyList();
        return methodOrder;
    }

    private final List readPasswords(SettingsRepository settings, String method)
    {
        // Builds one model per TagAction constant in declaration order, so the result size always
        // equals the number of constants.
        TagAction[] actions = TagAction.values();
        ArrayList destination = new ArrayList<>(actions.length);
        for(TagAction action : actions)
        {
            destination.add(instance.readPassword(settings, method, action));
        }
        return destination;
    }

    private final TagPasswordModel readPassword(SettingsRepository settings, String method, TagAction type)
    {
        // For method "m1" the keys read are "m1.type", "m1.access" and "m1.kill"; the type key is
        // read again for every action.
        String settingsType = (String)settings.get(Settings.RfidLabelsPassword.INSTANCE, method + ".type");
        GeneratorType generatorType = GeneratorType.Companion.fromName(settingsType);
        String passwordSettingsKey;
        switch(type)
        {

        case ACCESS:
            passwordSettingsKey = (String)settings.get(Settings.RfidLabelsPassword.INSTANCE, method + ".access");
            break;

        case KILL:
            passwordSettingsKey = (String)settings.get(Settings.RfidLabelsPassword.INSTANCE, method + ".kill");
            break;

        default:
            // Reached by any TagAction constant other than ACCESS or KILL, and readPasswords
            // visits every constant, so a new constant makes loading throw.
            throw new NoWhenBranchMatchedException();
        }
        // The variable holds the stored setting value, not a key, and it goes in as the model's
        // first argument.
        return new TagPasswordModel(passwordSettingsKey, type, generatorType);
    }

    public static final PasswordSet loadPasswords(Context appContext)
    {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        SettingsRepository settings = SettingsModule.createSettingsRepository(appContext);
        List methodOrder = instance.readMethodOrder(settings);
        List destination = new ArrayList<>();
        // With methods "m1,m2" the list holds all of m1's entries, then all of m2's; a method
        // listed twice adds its entries twice.
        for(String method : (List<String>)methodOrder)
        {
            destination.addAll((Collection)instance.readPasswords(settings, method));
            // Logged once per method after its entries are added; the message names the method
            // only, never a password value.
            Logger.INSTANCE.log("kill & access passwords retrieved from settings for method '" + method + "'");
        }
        return new PasswordSet(destination);
    }
}
