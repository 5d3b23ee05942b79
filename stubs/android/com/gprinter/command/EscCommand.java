// Stand-in for the Gainscha printer SDK's EscCommand (com.gprinter.command): builds ESC/POS bytes,
// text in GB2312.
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

public class EscCommand {
    public enum JUSTIFICATION {
        LEFT(0), CENTER(1);
        final int value;

        JUSTIFICATION(int value) {
            this.value = value;
        }
    }

    public enum FONT {
        FONTA
    }

    public enum ENABLE {
        OFF, ON
    }

    public enum HRI_POSITION {
        BELOW(2);
        final int value;

        HRI_POSITION(int value) {
            this.value = value;
        }
    }

    private static final Charset GB2312 = Charset.forName("GB2312");
    private final Vector<Byte> command = new Vector<>();

    private void add(int... bytes) {
        for (int b : bytes) {
            command.add((byte) b);
        }
    }

    public void addInitializePrinter() {
        add(0x1B, 0x40);
    }

    public void addPrintAndFeedLines(byte n) {
        add(0x1B, 0x64, n);
    }

    public void addPrintAndLineFeed() {
        add(0x0A);
    }

    public void addText(String text) {
        for (byte b : text.getBytes(GB2312)) {
            command.add(b);
        }
    }

    public void addSelectJustification(JUSTIFICATION justification) {
        add(0x1B, 0x61, justification.value);
    }

    public void addSelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE underline) {
        int mode = (emphasized == ENABLE.ON ? 0x08 : 0) | (doubleHeight == ENABLE.ON ? 0x10 : 0)
                | (doubleWidth == ENABLE.ON ? 0x20 : 0) | (underline == ENABLE.ON ? 0x80 : 0);
        add(0x1B, 0x21, mode);
    }

    public void addSelectPrintingPositionForHRICharacters(HRI_POSITION position) {
        add(0x1D, 0x48, position.value);
    }

    public void addSetBarcodeHeight(byte height) {
        add(0x1D, 0x68, height);
    }

    public void addSetBarcodeWidth(byte width) {
        add(0x1D, 0x77, width);
    }

    // GS k 70 n d1...dn: ITF (interleaved 2 of 5).
    public void addITF(String content) {
        add(0x1D, 0x6B, 70, content.length());
        addText(content);
    }

    public void addQueryPrinterStatus() {
        add(0x1D, 0x72, 0x01);
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
