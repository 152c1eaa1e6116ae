package com.camera.vision.app.Models;

/**
 * Entry of the dashboard's flag list. The dashboard only keeps an empty list of them, so no
 * member is read yet.
 */
public class FlagModel {
}
