/*
 * Holds the loaded password models and gives callers decoded passwords for one TagAction.
 * filterByType keeps the models of that type, then passes each model's generator type and
 * encrypted value to PasswordDecoder, returning the results in the original list order.
 */
package app.passwords;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.domain.destroy.passwords.PasswordDecoder;

import java.util.ArrayList;
import java.util.List;

import app.tag.TagAction;
import app.tag.TagPasswordModel;

public final class PasswordSet
{

    private final List passwords;

    public PasswordSet(List passwords)
    {
        Intrinsics.checkNotNullParameter(passwords, "passwords");
        // The list is kept by reference as passed, with no copy made.
        this.passwords = passwords;
    }

    // Decoded passwords of all entries with the given type
    public final List filterByType(TagAction type)
    {
        Intrinsics.checkNotNullParameter(type, "type");
        ArrayList destination = new ArrayList<>();
        for(Object element : passwords)
        {
            if(((TagPasswordModel)element).getType() == type)
            {
                destination.add(element);
            }
        }
        // Decoding runs again on every call, with nothing cached; no match gives an empty list.
        ArrayList decoded = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(destination, 10));
        for(TagPasswordModel it : (ArrayList<TagPasswordModel>)destination)
        {
            decoded.add(PasswordDecoder.INSTANCE.decodePassword(it.getGeneratorType(), it.getEncryptedPassword()));
        }
        return decoded;
    }
}
