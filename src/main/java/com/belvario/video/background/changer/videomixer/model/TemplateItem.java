/*
 * A plain data holder whose public fields are filled by its reader; it has no behaviour of its
 * own.
 */
package com.belvario.video.background.changer.videomixer.model;

/** One template video of a category, as listed in assets/Data/<Category>.txt. */
public class TemplateItem {
    public int id;
    /**
     * Pro items show the pro label in the list and the unlock controls in the preview sheet.
     */
    public boolean isPro;
    public String category;
    public String pictureId;
    /** Small video shown in the preview sheet. */
    public String videoTiny;
    /** Video the editor downloads, with its size in pixels and bytes. */
    public String videoMedium;
    public int videoWidthMedium;
    public int videoHeightMedium;
    public int videoSizeMedium;
}
