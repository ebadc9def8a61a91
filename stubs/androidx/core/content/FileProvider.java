/* Stand-in for androidx.core's FileProvider (not on Maven Central): hands out content:// URIs for the files under the roots that
 * the provider's android.support.FILE_PROVIDER_PATHS xml names, and serves them, read-only, to the apps that are granted them. */
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FileProvider extends ContentProvider {
	/** content://authority/root name/path under that root; a file under no root is refused. */
	public static Uri getUriForFile(Context context, String authority, File file) {
		try {
			String path = file.getCanonicalPath();
			for (Map.Entry<String, File> root : roots(context, authority).entrySet()) {
				String rootPath = root.getValue().getCanonicalPath();
				if (path.startsWith(rootPath + File.separator)) {
					return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority).appendPath(root.getKey())
							.appendPath(path.substring(rootPath.length() + 1)).build();
				}
			}
		} catch (IOException | XmlPullParserException e) {
			throw new IllegalArgumentException(e);
		}
		throw new IllegalArgumentException("No root holds " + file);
	}

	/** The files-path and external-files-path roots, by name. */
	private static Map<String, File> roots(Context context, String authority) throws IOException, XmlPullParserException {
		PackageManager manager = context.getPackageManager();
		XmlResourceParser parser = manager.resolveContentProvider(authority, PackageManager.GET_META_DATA).loadXmlMetaData(manager,
				"android.support.FILE_PROVIDER_PATHS");
		Map<String, File> roots = new HashMap<String, File>();
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			// Only files-path and external-files-path become roots here; androidx's FileProvider
			// also reads cache-path, external-path and its other root tags.
			File base = event != XmlPullParser.START_TAG ? null
					: "files-path".equals(parser.getName()) ? context.getFilesDir()
							: "external-files-path".equals(parser.getName()) ? context.getExternalFilesDir(null) : null;
			if (base != null) {
				roots.put(parser.getAttributeValue(null, "name"), new File(base, parser.getAttributeValue(null, "path")));
			}
		}
		parser.close();
		return roots;
	}

	private File file(Uri uri) throws FileNotFoundException {
		List<String> segments = uri.getPathSegments();
		try {
			File root = segments.size() == 2 ? roots(getContext(), uri.getAuthority()).get(segments.get(0)) : null;
			if (root != null) {
				File file = new File(root, segments.get(1)).getCanonicalFile();
				if (file.getPath().startsWith(root.getCanonicalPath() + File.separator)) {
					return file;
				}
			}
		} catch (IOException | XmlPullParserException e) {
			// not found below
		}
		throw new FileNotFoundException(uri.toString());
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// The mode is ignored and the file always opens read-only, whereas androidx opens it in
		// the mode asked for.
		return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		try {
			File file = file(uri);
			// The projection is ignored and both columns always come back; androidx returns only
			// the requested ones.
			MatrixCursor cursor = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE });
			cursor.addRow(new Object[] { file.getName(), file.length() });
			return cursor;
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	@Override
	public String getType(Uri uri) {
		String name = uri.getLastPathSegment();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
		return type != null ? type : "application/octet-stream";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("read-only");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Always throws here; androidx's FileProvider deletes the file and returns 1, or 0 if it
		// was not deleted.
		throw new UnsupportedOperationException("read-only");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read-only");
	}
}
