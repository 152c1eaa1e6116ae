package com.camera.vision.app.Models;

/**
 * One detected label with its 1-based position in the results list.
 */
public class LabelModel {

    private int id;
    private String label;

    public LabelModel(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
