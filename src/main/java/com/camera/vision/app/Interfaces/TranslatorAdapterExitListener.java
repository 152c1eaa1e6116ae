/*
 * One callback with no arguments, used to signal an exit; it carries no data.
 */
package com.camera.vision.app.Interfaces;

public interface TranslatorAdapterExitListener {
    void onTranslatorAdapterExitListener();
}
