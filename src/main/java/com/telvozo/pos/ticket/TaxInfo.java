/*
 * Immutable tax with an id, a name and a rate; toString yields the name alone, so lists of taxes
 * show names rather than rates.
 */
package com.telvozo.pos.ticket;

public class TaxInfo {

    private final int id;
    private final String name;
    // a fraction: 0.1 for 10 %
    private final double rate;

    public TaxInfo(int id, String name, double rate) {
        this.id = id;
        this.name = name;
        this.rate = rate;
    }

    public int getId() {
        return id;
    }

    public double getRate() {
        return rate;
    }

    @Override
    public String toString() {
        return name;
    }
}
