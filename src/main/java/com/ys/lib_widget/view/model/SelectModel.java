package com.ys.lib_widget.view.model;

/**
 * One row of a SelectDialog: its title and whether it is the chosen one.
 */
public class SelectModel {

    private String title;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
