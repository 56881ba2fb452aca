package app.label;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Generates a sequence of random consonants.
 */
public final class RandomLetterGenerator {
    private final String letters = "BCDFGHJKLMNPQRSTVWXYZ"; // NB: no vowels

    public final String generateLetters() {
        String randomLetters = "";
        // the outer loop runs exactly once
        for (int i = 0; i == 0; i = 1) {
            // The range 0 until 6 holds six values, so the result is always six letters.
            int lettersCount = CollectionsKt.count(RangesKt.until(0, 6));
            for (int j = 0; j < lettersCount; j++) {
                // Each letter is drawn on its own, so repeats can occur.
                char randomLetter = StringsKt.random(letters, Random.Default);
                randomLetters = "" + randomLetters + randomLetter;
            }
        }
        return randomLetters;
    }
}
