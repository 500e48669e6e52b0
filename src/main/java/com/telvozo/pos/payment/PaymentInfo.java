/*
 * Immutable pair of a payment's name and its total amount, both fixed when the object is built.
 */
package com.telvozo.pos.payment;

public class PaymentInfo {

    private final String name;
    private final double total;

    public PaymentInfo(String name, double total) {
        this.name = name;
        this.total = total;
    }

    public String getName() {
        return name;
    }

    public double getTotal() {
        return total;
    }
}
