/*
 * Asks sales.client for a travel duration from the restaurant coordinates in AppLocal to the
 * current client address. When a usable value comes back, it shows it on btn_trajet with the
 * prefix "Trajet".
 */
package com.telvozo.controllers;

import com.telvozo.pos.forms.AppLocal;

import javafx.application.Platform;

class TrajetDurationTask implements Runnable {

    final TrajetButtonHandler outer;

    TrajetDurationTask(final TrajetButtonHandler outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Stays null when any input is missing, which leaves the button text unchanged.
        String duration = null;
        try {

            // Requires a non-empty client address and non-null, non-empty restaurant coordinates
            // before any call is made.
            if (this.outer.sales.address != null && this.outer.sales.address.getAddress() != null && !this.outer.sales.address.getAddress().isEmpty()
            && AppLocal.addressResto != null && AppLocal.lat != null && !AppLocal.lat.equals("") && AppLocal.lon != null && !AppLocal.lon.equals("")) {
                // The restaurant coordinates are strings parsed here; a malformed value throws
                // NumberFormatException, which is caught below.
                duration = this.outer.sales.client.duration(Double.parseDouble(AppLocal.lat), Double.parseDouble(AppLocal.lon),
                this.outer.sales.address.getLat(), this.outer.sales.address.getLon());

            }
        } catch (final NumberFormatException e) {
            duration = null;
        }
        // The literal "error" is treated like no result, so the button keeps its old text.
        if (duration != null && !"error".equals(duration)) {
            final String text = "Trajet " + duration;
            // This runs on its own thread; the button is changed on the JavaFX thread.
            Platform.runLater(() -> this.outer.sales.btn_trajet.setText(text));
        }
    }
}
