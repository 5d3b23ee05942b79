// Stand-in for the Gainscha printer SDK's GpPrintService (com.gprinter.service): keeps each
// printer's port state (0 closed, 3 connected); its paper is printer.bin in the app's files dir,
// to which every ESC command sent to a connected printer is appended.
package com.gprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;
import android.util.SparseIntArray;

import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GpPrintService extends Service {
    private static final int PORT_BLUETOOTH = 4;
    private static final int STATE_CONNECTED = 3;

    private final GpService.Stub binder = new GpService.Stub() {
        private final SparseIntArray states = new SparseIntArray();

        @Override
        public synchronized int openPort(int printerId, int portType, String deviceName, int portNumber) {
            // Only a Bluetooth port with a well-formed address opens here, and it counts as
            // connected at once without contacting any device; the SDK also opens USB and network
            // ports and really connects.
            if (portType != PORT_BLUETOOTH || !BluetoothAdapter.checkBluetoothAddress(deviceName)) {
                return GpCom.ERROR_CODE.FAILED.ordinal();
            }
            states.put(printerId, STATE_CONNECTED);
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }

        @Override
        public synchronized void closePort(int printerId) {
            states.put(printerId, 0);
        }

        @Override
        public synchronized int getPrinterConnectStatus(int printerId) {
            return states.get(printerId);
        }

        @Override
        public synchronized int sendEscCommand(int printerId, String b64) {
            if (states.get(printerId) != STATE_CONNECTED) {
                return GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal();
            }
            try (FileOutputStream paper = new FileOutputStream(new File(getFilesDir(), "printer.bin"), true)) {
                paper.write(Base64.decode(b64, Base64.DEFAULT));
            } catch (IOException e) {
                return GpCom.ERROR_CODE.FAILED.ordinal();
            }
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
