/*
 * Ordered list of ticket lines; getTotal adds up each line's tax-included value on every call, so
 * an empty ticket totals 0.
 */
package com.telvozo.pos.ticket;

import java.util.ArrayList;
import java.util.List;

public class TicketInfo {

    private final List<TicketLineInfo> lines = new ArrayList<>();

    public List<TicketLineInfo> getLines() {
        // Returns the live list, not a copy: lines added through it count in the next total.
        return lines;
    }

    public void addLine(TicketLineInfo line) {
        lines.add(line);
    }

    public double getTotal() {
        double total = 0;
        for (TicketLineInfo line : lines) {
            total += line.getValue();
        }
        return total;
    }
}
