/*
 * advertise builds a Robolectric device from the tracker's mac and imei and hands one scan result
 * to each scan callback the app has registered. The device carries a connection interceptor, so
 * when the app connects to it, link runs on the new GATT. link offers one service with a notify
 * and a write characteristic, wraps the app's callback to track descriptor writes and answer
 * characteristic writes through tracker.answer, then reports the connection on the main looper.
 * The notifying flag, shared across the wrapped callbacks, decides whether answers reach the app.
 */
package com.ww.track;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ww.tracknew.utils.bluetooth.BluetoothManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import tracker.TrackerDevice;

/**
 * Robolectric's Bluetooth as the air between the app and the stand-in tracker: the tracker's
 * advertisement reaches the app's running scans, and a link the app opens to it carries the app's
 * writes to the tracker and its answers back as notifications.
 */
public class TrackerRadio {
    public static void advertise(TrackerDevice tracker) {
        BluetoothAdapter adapter = ((android.bluetooth.BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(tracker.mac);
        // The app sees the IMEI as the device name.
        shadowOf(device).setName(tracker.imei);
        shadowOf(device).setGattConnectionInterceptor(gatt -> link(gatt, tracker));
        // RSSI -50 and no scan record, so the app learns only the device itself.
        ScanResult result = new ScanResult(device, null, -50, 0);
        // Iterates a copy, so a callback that stops or starts a scan while handling the result
        // cannot change the list being walked.
        for (ScanCallback scan : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            // 1 is ScanSettings.CALLBACK_TYPE_ALL_MATCHES.
            scan.onScanResult(1, result);
        }
    }

    private static void link(BluetoothGatt gatt, TrackerDevice tracker) {
        ShadowBluetoothGatt link = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(BluetoothManager.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BluetoothManager.NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // As on a real tracker, notifications flow only once the app has written this descriptor.
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        // A one-element array so the anonymous callback can change it; it starts false, so answers
        // to writes made before notifications are enabled are not delivered.
        boolean[] notifying = {false};
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(BluetoothManager.WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        link.addDiscoverableService(service);
        // The app's callback is captured before it is replaced, and each of the four overrides
        // passes its event on to it.
        BluetoothGattCallback app = link.getGattCallback();
        link.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                app.onConnectionStateChange(g, status, state);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                // Any descriptor write sets the flag from its value: the enable value turns
                // delivery on and any other value turns it off.
                notifying[0] = Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, descriptor.getValue());
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic written, int status) {
                // The app hears its write succeed before the answer arrives; the answer is stored
                // on the notify characteristic either way but reaches the app only while
                // notifying.
                app.onCharacteristicWrite(g, written, status);
                notify.setValue(tracker.answer(written.getValue()));
                if (notifying[0]) {
                    app.onCharacteristicChanged(g, notify);
                }
            }
        });
        // Posted rather than run at once, so the connection is reported only when the main looper
        // next runs, after the app's connect call has returned.
        new Handler(Looper.getMainLooper()).post(() -> link.notifyConnection(tracker.mac));
    }
}
