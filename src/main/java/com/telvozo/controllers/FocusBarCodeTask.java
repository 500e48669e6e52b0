/*
 * Puts keyboard focus on the sales barcode scanner text field when run.
 */
package com.telvozo.controllers;

class FocusBarCodeTask implements Runnable {

    final FocusBarCodeListener outer;

    FocusBarCodeTask(final FocusBarCodeListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.sales.jTextFieldBarCodeScanner.requestFocus();
    }
}
