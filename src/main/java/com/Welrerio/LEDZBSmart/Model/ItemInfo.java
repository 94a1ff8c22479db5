/*
 * Plain holder for a title, subtitle and description; title and subtitle start null, while
 * description starts as an empty string.
 */
package com.Welrerio.LEDZBSmart.Model;

public final class ItemInfo
{

    private String title;
    private String subtitle;
    private String description = "";
    public final String getDescription() {
        return description;
    }
    public final void setDescription(String description) {
        this.description = description;
    }
    public final String getTitle() {
        return title;
    }
    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getSubtitle() {
        return subtitle;
    }
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
