/*
 * Read access to a tag's text, weight and TagData.
 */
package app.device4;

import tagging.TagData;

public interface Tagged {
    String getText();

    double getWeight();

    TagData getData();
}
