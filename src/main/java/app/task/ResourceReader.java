/*
 * Holds the state for reading an asset together with a cache file, and reports results through a
 * callback. The constructor picks a version byte array from VersionBytes based on the SDK level.
 * openStream opens a named asset and tells the callback when the asset is compressed.
 * dispatchResult hands a result code and its data to a task that runs on the executor.
 */
package app.task;

import android.content.res.AssetManager;
import android.os.Build;

import androidx.browser.customtabs.q_2;

import exec.TaskExecutor;

import versions.VersionBytes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class ResourceReader {
    public final ResultCallback callback;
    public final Executor executor;
    public ResourceEntry[] entries;
    public final String assetName;
    public final File cacheFile;
    /**
     * Null on SDK levels outside 24 to 33.
     */
    public final byte[] desiredVersion;
    public byte[] keyBytes;
    public boolean loaded = false;

    public ResourceReader(AssetManager manager, TaskExecutor taskExecutor, ResultCallback callback, final String assetName, File cacheFile) {
        this.executor = taskExecutor;
        this.callback = callback;
        this.assetName = assetName;
        this.cacheFile = cacheFile;
        int sdk = Build.VERSION.SDK_INT;
        // Only SDK levels 24 to 33 have a matching byte sequence.
        if (sdk >= 24 && sdk <= 33) {
            byte[] version;
            // Several levels share one array: for example, SDK 29 uses API_28 and SDK 32 uses
            // API_31.
            switch (sdk) {
                case 24:
                case 25:
                    version = VersionBytes.API_24;
                    break;
                case 26:
                    version = VersionBytes.API_26;
                    break;
                case 27:
                    version = VersionBytes.API_27;
                    break;
                case 28:
                case 29:
                case 30:
                    version = VersionBytes.API_28;
                    break;
                case 31:
                case 32:
                case 33:
                    version = VersionBytes.API_31;
                    break;
                default:
                    version = null;
            }

            this.desiredVersion = version;
        } else {
            this.desiredVersion = null;
        }

    }

    public final FileInputStream openStream(AssetManager manager, String name) throws IOException {
        FileInputStream stream;
        try {
            // openFd works only for assets stored uncompressed; a compressed one throws
            // FileNotFoundException with "compressed" in its message. Only that case calls
            // onFailure. Any FileNotFoundException makes this method return null, so callers must
            // check for null. Other IOExceptions propagate to the caller.
            stream = manager.openFd(name).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                this.callback.onFailure();
            }

            stream = null;
        }

        return stream;
    }

    public final void dispatchResult(final int code, final Serializable data) {
        // The task is built from this reader, the code and the data, and it runs on whatever
        // thread the executor chooses rather than on the caller's thread.
        q_2 task = new q_2(this, code, data, 1);
        this.executor.execute(task);
    }
}
