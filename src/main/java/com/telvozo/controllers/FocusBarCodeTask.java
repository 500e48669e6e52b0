package com.telvozo.controllers;

/**
 * Gives focus back to the barcode scanner field when run.
 */
class FocusBarCodeTask implements Runnable {

    final Controller$37 outer;

    FocusBarCodeTask(final Controller$37 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.this$0.jTextFieldBarCodeScanner.requestFocus();
    }
}
