/*
 * Serves resources of virtual packages through the content provider file API. openAssetFile
 * decodes a Base64 resource URI from the request's last path segment, resolves that package's
 * Resources and a resource id, and first tries a direct raw file descriptor. When the resource
 * cannot be opened that way, the data is streamed through a pipe instead: drawables are rendered
 * to PNG by iconWriter, and other resources are copied by StreamPipeWriter. openFile and
 * openTypedAssetFile both delegate to openAssetFile.
 */
package com.welnovo.sdk.server.proxy;

import android.content.ContentProvider;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.virtualservice.pm.VirtualPackageManagerService;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

/**
 * Proxy content provider to serve resources from virtual apps.
 */
public class ContentProviderResourceProxy extends ContentProviderProxy {

    /**
     * Runs on the pipe's background writer with the package Resources and drawable id; any failure
     * is only logged, so the reader sees a short or empty stream rather than an exception.
     */
    private final ContentProvider.PipeDataWriter<Pair<Resources, Integer>> iconWriter = (output, uri, mimeType, bundle, args) ->
    {
        // Closing this stream also closes the pipe's write end, which tells the reader the data
        // has ended.
        try (OutputStream fout = new ParcelFileDescriptor.AutoCloseOutputStream(output)) {
            toBitmap(args.first.getDrawable(args.second))
                    .compress(Bitmap.CompressFormat.PNG, 100, fout);
        } catch (Throwable e) {
            AppLogger.w("Error retrieving icon for uri: " + uri, e);
        }
    };

    /**
     * Raw-typed writer handed to openPipeHelper; its payload object must be an InputStream, which
     * is copied fully into the pipe and then closed.
     */
    private static class StreamPipeWriter implements ContentProvider.PipeDataWriter {
        @Override
        public void writeDataToPipe(ParcelFileDescriptor output, Uri uri, String mimeType, Bundle bundle, Object o) {
            writeStream(output, uri, mimeType, bundle, (InputStream) o);
        }

        public void writeStream(ParcelFileDescriptor ouput, Uri uri, String mimeType, Bundle bundle, InputStream o) {
            try (ParcelFileDescriptor.AutoCloseOutputStream fout = new ParcelFileDescriptor.AutoCloseOutputStream(ouput)) {
                copyStream(o, fout);
                o.close();
            } catch (Exception e) {
                AppLogger.w("fail to write to pipe", e);
            }
        }
    }

    /**
     * Copies until read returns -1 and returns the byte count; a zero-length read just loops
     * again.
     */
    private static long copyStream(InputStream in, OutputStream out) throws IOException {
        Objects.requireNonNull(out, "out");
        long total = 0L;
        byte[] buffer = new byte[8192];

        int read;
        while((read = in.read(buffer, 0, 8192)) >= 0) {
            out.write(buffer, 0, read);
            total += (long)read;
        }
        return total;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // Drawables without an intrinsic size, such as plain colors, report -1 and cannot size a
        // bitmap, so they are rejected here and the exception is logged by iconWriter.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            throw new IllegalStateException("The icon is zero-sized");
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the bitmap, since a drawable with default empty bounds draws nothing.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            String data = uri.getLastPathSegment();
            if (TextUtils.isEmpty(data)) {
                return null;
            }
            Uri resourceUri = Uri.parse(new String(Base64.decode(data, Base64.DEFAULT)));
            String packageName = resourceUri.getHost();
            List<String> pathSegments = resourceUri.getPathSegments();
            String lastSegment = resourceUri.getLastPathSegment();
            int resId;
            Resources res = VirtualPackageManagerService.getDefault().getPackageResources(packageName);
            if (pathSegments.size() == 1) {
                resId = Integer.parseInt(lastSegment);
            } else {
                if (pathSegments.contains("raw")) {
                    resId = res.getIdentifier(lastSegment, "raw", packageName);
                } else {
                    AppLogger.e("uri not support " + resourceUri);
                    return null;
                }
            }
            // getIdentifier returns 0 when no such resource exists, which falls through to a null
            // result.
            if (resId != 0) {
                try {
                    // Works only for resources stored uncompressed in the package; otherwise
                    // NotFoundException leads to the pipe fallbacks below.
                    return res.openRawResourceFd(resId);
                } catch (Resources.NotFoundException e) {
                    // seems to be a icon
                    if ("drawable".equals(res.getResourceTypeName(resId))) {
                        Pair<Resources, Integer> pair = new Pair<>(res, resId);
                        // The length is unknown because the PNG is produced while the caller
                        // reads.
                        return new AssetFileDescriptor(openPipeHelper(uri, null, null, pair, iconWriter), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
                    }
                    return new AssetFileDescriptor(openPipeHelper(uri, null, null, res.openRawResource(resId), new StreamPipeWriter()), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
                }
            }
        } catch (Exception e) {
            // Any failure, including bad Base64 or a non-numeric id, is logged and turned into a
            // null result.
            AppLogger.e(e);
        }
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts, CancellationSignal signal) throws FileNotFoundException {
        // The MIME filter, options and cancellation signal are not used; the same lookup as
        // openAssetFile runs.
        return openAssetFile(uri, "");
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        AssetFileDescriptor assetFd = openAssetFile(uri, mode);
        if (assetFd == null) {
            return null;
        }
        // Only the underlying descriptor is returned, without the start offset and length the
        // asset descriptor carried.
        return assetFd.getParcelFileDescriptor();
    }
}
