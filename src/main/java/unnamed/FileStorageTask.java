/*
 * Performs one of several file operations, chosen by the kind given at construction, on each call
 * to load. Kind 0 builds the project file handle, kind 1 reads and decrypts a stored session blob
 * with a key-store AES key, kind 2 deletes that blob, kind 3 reads and consumes a one-time session
 * text file, and any other kind reads the project file as UTF-8 text. The activity supplies the
 * files and no-backup directories. Missing or malformed data mostly yields null, and other
 * failures are rethrown unchanged.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.AtomicFile;

import com.captionroll.editor.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

public final class FileStorageTask implements Supplier {

	public final int kind;

	public final MainActivity activity;

	public FileStorageTask(final MainActivity activity, final int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final Object load() {
		try {
			switch (kind) {
				case 0: {
					return new AtomicFile(new File(activity.getFilesDir(), "project.json"));
				}
				case 1: {
					final AtomicFile file = new AtomicFile(new File(activity.getNoBackupFilesDir(), "internet-session"));

					try {
						final byte[] all = file.readFully();
						final int length = all.length;
						// A 12-byte IV plus the 16-byte tag of a 128-bit GCM tag is 28 bytes, so
						// 29 leaves at least one byte of ciphertext; files of 257 bytes or more
						// yield null.
						if (29 <= length && length < 257) {
							final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
							final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
							keyStore.load(null);
							final Key key = keyStore.getKey("captionroll-staging-session", null);
							SecretKey secretKey = key instanceof SecretKey ? (SecretKey) key : null;
							// When no key exists yet, a new one is made under the same alias; data
							// written under an earlier key then fails the GCM tag check, doFinal
							// throws, and null is returned.
							if (secretKey == null) {
								final KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
								generator.init(new KeyGenParameterSpec.Builder("captionroll-staging-session",
										KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
										.setBlockModes("GCM").setEncryptionPaddings("NoPadding").build());
								secretKey = generator.generateKey();
							}
							// The first 12 bytes are the GCM IV, the rest is the ciphertext.
							cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, all, 0, 12));
							final byte[] plain = cipher.doFinal(all, 12, all.length - 12);
							return new String(plain, Charsets.UTF_8);
						}
					} catch (final Exception e) {
					}
					// Reached for an out-of-range length, or after any read, key or decryption
					// failure that the empty catch swallows.
					return null;
				}
				case 2: {
					new AtomicFile(new File(activity.getNoBackupFilesDir(), "internet-session")).delete();
					return null;
				}
				case 3: {
					File auth = new File(activity.getNoBackupFilesDir(), "captionroll-session");
					if (auth.isFile()) {
						final long size = auth.length();
						// Size is in bytes; outside 32 to 128, or when the path is not a regular
						// file, the result is null and the file stays.
						if (32 <= size && size < 129) {
							final InputStreamReader reader = new InputStreamReader(new FileInputStream(auth), Charsets.UTF_8);
							final String text;
							try {
								final StringWriter writer = new StringWriter();
								final char[] buffer = new char[8192];
								for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
									writer.write(buffer, 0, read);
								}
								text = writer.toString();
							} catch (final Throwable e) {
								// Closes the reader before rethrowing and attaches any close
								// failure to e; the success path closes it after the loop.
								CloseableKt.closeFinally(reader, e);
								throw e;
							}
							reader.close();

							// Trim whitespace and space characters from both ends.
							int start = 0;
							int end = text.length() - 1;
							boolean startFound = false;
							// Example: "  ab\n" gives start 2 and end 3, so the result is "ab"; an
							// all-blank text moves start past end and yields an empty string.
							while (start <= end) {
								final char c = text.charAt(startFound ? end : start);
								final boolean blank = Character.isWhitespace(c) || Character.isSpaceChar(c);
								if (!startFound) {
									if (!blank) {
										startFound = true;
									} else {
										start++;
									}
								} else {
									if (!blank) {
										break;
									}
									end--;
								}
							}
							final String trimmed = text.subSequence(start, end + 1).toString();

							// The text is returned only after the file is deleted, so it is
							// consumed once; a failed delete goes to Checks.fail.
							if (auth.delete()) {
								return trimmed;
							}
							Checks.fail("Check failed.");
							return null;
						}
					}
					return null;
				}
				default: {
					try {
						return new String(activity.projectFile().readFully(), Charsets.UTF_8);
					} catch (final FileNotFoundException e) {
						return null;
					}
				}
			}
		} catch (final Throwable thrown) {
			// Passes the original throwable on unwrapped, so checked exceptions leave load without
			// being declared.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Rethrows any throwable, checked or not, without wrapping it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
