package com.camera.vision.app.Services;

/**
 * Holds no members or methods.
 */
public class TranslationService {
}
