/*
 * Stand-in for org.devio.takephoto.app.TakePhotoImpl (TakePhoto library), which no registry
 * serves. Does the work through system intents: ACTION_IMAGE_CAPTURE into the caller's file
 * (shared through a FileProvider) and ACTION_GET_CONTENT image/* for the album; picked images are
 * copied into the app cache dir. No crop is done: the captured photo is handed back as taken.
 */
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {

    /**
     * Authority of the FileProvider that shares the capture file with the camera app:
     * the application id followed by this suffix. It must be declared in the manifest.
     */
    private static final String PROVIDER_SUFFIX = ".fileprovider";

    private static final int REQUEST_CAPTURE = 0x3101;
    private static final int REQUEST_PICK = 0x3102;

    private final Activity activity;
    private final TakeResultListener listener;
    private File captureFile;
    private int pickLimit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The options argument is ignored and nothing is cropped. takeSuccess hands back the file
     * exactly as the camera app wrote it. The TakePhoto library instead crops the photo by the
     * CropOptions before answering.
     */
    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        // Like the library, which writes the photo through the Uri: only a file Uri names a file.
        String path = outPutUri != null && ContentResolver.SCHEME_FILE.equals(outPutUri.getScheme())
                ? outPutUri.getPath() : null;
        if (path == null || !path.startsWith("/")) {
            fail("图片保存路径无效");
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            fail("图片保存路径无效");
            return;
        }
        String authority = activity.getPackageName() + PROVIDER_SUFFIX;
        Uri shared;
        try {
            if (activity.getPackageManager().resolveContentProvider(authority, 0) == null) {
                throw new IllegalArgumentException("no provider " + authority);
            }
            shared = FileProvider.getUriForFile(activity, authority, file);
        } catch (IllegalArgumentException e) {
            fail("无法共享拍照文件: " + e.getMessage());
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shared);
        intent.setClipData(ClipData.newRawUri("output", shared));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        captureFile = file;
        start(intent, REQUEST_CAPTURE);
    }

    /**
     * The limit only caps how many picked Uris pickedUris keeps. The system picker still lets the
     * user choose more, and the extras beyond the limit are dropped without any notice. The
     * TakePhoto library's own album picker stops the user at the limit instead.
     */
    @Override
    public void onPickMultiple(int limit) {
        pickLimit = Math.max(1, limit);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (pickLimit > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        start(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            captureFile = null;
            listener.takeCancel();
            return;
        }
        if (requestCode == REQUEST_CAPTURE) {
            File file = captureFile;
            captureFile = null;
            if (file == null || !file.isFile() || file.length() == 0) {
                fail("拍照失败");
                return;
            }
            List<TImage> images = new ArrayList<>();
            images.add(new TImage(file.getAbsolutePath()));
            listener.takeSuccess(new TResult(images));
            return;
        }
        List<Uri> uris = pickedUris(data);
        if (uris.isEmpty()) {
            fail("没有选择图片");
            return;
        }
        List<TImage> images = new ArrayList<>();
        try {
            for (int i = 0; i < uris.size(); i++) {
                images.add(new TImage(toLocalFile(uris.get(i), i).getAbsolutePath()));
            }
        } catch (IOException | SecurityException e) {
            fail("读取图片失败: " + e.getMessage());
            return;
        }
        listener.takeSuccess(new TResult(images));
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            captureFile = null;
            fail("没有可用的应用");
        }
    }

    private void fail(String msg) {
        listener.takeFail(new TResult(new ArrayList<TImage>()), msg);
    }

    /**
     * The picked images, several in the clip data or one in getData(), at most pickLimit.
     */
    private List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && uris.size() < pickLimit; i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * A file Uri is used as it is; any other is copied into the app cache dir.
     */
    private File toLocalFile(Uri uri, int index) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = activity.getContentResolver();
        String extension = null;
        String type = resolver.getType(uri);
        if (type != null) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        }
        if (extension == null) {
            extension = "jpg";
        }
        File out = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + index + "." + extension);
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            } finally {
                os.close();
            }
        } finally {
            in.close();
        }
        return out;
    }
}
