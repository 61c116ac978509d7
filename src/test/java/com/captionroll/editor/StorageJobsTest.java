/*
 * Drives MainActivity's storage channel methods end to end under Robolectric with a fake Android
 * keystore, installed before and removed after every test. loadProject reads the project file.
 * readSession opens an AES-GCM sealed file only for the right key alias and size, and clearSession
 * removes it. takeAuthSession hands out a plain-text token once and then deletes it.
 */
package com.captionroll.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import device.FakeAndroidKeyStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageJobsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        FakeAndroidKeyStore.install();
        activity = DartSide.start();
    }

    @After
    public void tearDown() {
        FakeAndroidKeyStore.uninstall();
    }

    /**
     * Every storage call must answer without error; the value is cast to String, so null stands
     * for no data.
     */
    private String call(String method) throws Exception {
        DartSide answer = DartSide.call(activity, method, null);
        assertTrue(answer.answered);
        assertNull(answer.error);
        return (String) answer.value;
    }

    /**
     * Writes the layout readSession accepts: 12 random IV bytes followed by the GCM ciphertext
     * with its tag, so the file is the text's UTF-8 length plus 28 bytes.
     */
    private void seal(String alias, String text) throws Exception {
        // Each call makes a fresh AES key under alias in the AndroidKeyStore provider, so the same
        // alias can be resealed with a new key.
        KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes("GCM").setEncryptionPaddings("NoPadding").build());
        SecretKey key = generator.generateKey();
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // A 128-bit tag adds 16 bytes in doFinal, which with the 12-byte IV gives the 28 extra
        // bytes.
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] blob = new byte[12 + sealed.length];
        System.arraycopy(iv, 0, blob, 0, 12);
        System.arraycopy(sealed, 0, blob, 12, sealed.length);
        // Overwrites any earlier sealed file, so each seal replaces the last.
        Files.write(new File(activity.getNoBackupFilesDir(), "internet-session").toPath(), blob);
    }

    @Test
    public void loadProjectReadsProjectJsonThroughTheOneProjectFile() throws Exception {
        // Before anything is written there is no project, answered as null.
        assertNull(call("loadProject"));
        // projectFile() must hand back one instance across calls.
        assertSame(activity.projectFile(), activity.projectFile());
        // Writes the JSON straight to the base file so the next loadProject has text to return.
        Files.write(activity.projectFile().getBaseFile().toPath(), "{\"captions\":[]}".getBytes(StandardCharsets.UTF_8));
        assertEquals("{\"captions\":[]}", call("loadProject"));
    }

    @Test
    public void readSessionOpensTheSealedSessionUntilClearSession() throws Exception {
        seal("captionroll-staging-session", "session-token");
        assertEquals("session-token", call("readSession"));
        // clearSession answers null, and the next read finds nothing.
        assertNull(call("clearSession"));
        assertNull(call("readSession"));
    }

    @Test
    public void readSessionAnswersNullForBadSizesAndOtherKeys() throws Exception {
        // 228 characters seal to 228 + 28 = 256 bytes, which is still read; one more character
        // makes 257 and is refused, and the empty string's 28-byte file is refused too.
        String longest = "x".repeat(256 - 28);
        seal("captionroll-staging-session", longest);
        assertEquals(longest, call("readSession"));
        seal("captionroll-staging-session", longest + "x");
        assertNull(call("readSession"));
        seal("captionroll-staging-session", "");
        assertNull(call("readSession"));
        // A file sealed under another alias answers null.
        seal("another-key", "session-token");
        assertNull(call("readSession"));
    }

    @Test
    public void takeAuthSessionAnswersTheTrimmedTextOnce() throws Exception {
        File auth = new File(activity.getNoBackupFilesDir(), "captionroll-session");
        String token = "a".repeat(36);
        // Each U+00A0 is two bytes in UTF-8, so the file is 2 + 36 + 2 = 40 bytes, as the next
        // line confirms.
        Files.write(auth.toPath(), ("\u00a0" + token + "\u00a0").getBytes(StandardCharsets.UTF_8));
        assertEquals(40, auth.length());
        // The answer drops the non-breaking spaces, and taking it deletes the file, so a second
        // call finds nothing.
        assertEquals(token, call("takeAuthSession"));
        assertFalse(auth.exists());
        assertNull(call("takeAuthSession"));
    }

    @Test
    public void takeAuthSessionLeavesFilesOutsideItsSizes() throws Exception {
        File auth = new File(activity.getNoBackupFilesDir(), "captionroll-session");
        // Files of 20 and 129 bytes are both refused: the call answers null and leaves the file at
        // the same length.
        for (int size : new int[] {20, 129}) {
            Files.write(auth.toPath(), "b".repeat(size).getBytes(StandardCharsets.UTF_8));
            assertNull(call("takeAuthSession"));
            assertEquals(size, auth.length());
        }
    }
}
