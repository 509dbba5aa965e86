package edu.zalnero.csdms.cmt.utils;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the user's saved password encrypted with Triple DES (DESede).
 * <p/>
 * <li>1. The encrypted password is kept, Base64 encoded, in the file "cmt_password.des" in the
 * local CMT folder.</li>
 * <li>2. The key is generated once, the first time a password is saved, and kept beside it in
 * "cmt_password.key".</li>
 */
public class TripleDES {

    /**
     * Name of the file holding the encrypted password
     */
    private static final String PASSWORD_FILE = "cmt_password.des";

    /**
     * Name of the file holding the key
     */
    private static final String KEY_FILE = "cmt_password.key";

    /**
     * Name of the cipher
     */
    private static final String ALGORITHM = "DESede";

    private final CMTData cmtData;

    /**
     * Nothing is read or written here. The files are only touched by encrypt and decrypt.
     *
     * @param cmtData CMTData, whose local CMT folder holds the files
     */
    public TripleDES(CMTData cmtData) {
        this.cmtData = cmtData;
    }

    /**
     * Encrypts the password and saves it in the local CMT folder, replacing a password saved
     * before. The key is generated and saved first when the folder has none yet. The encrypted
     * text is also stored in CMTData (setEncriptedPassword).
     *
     * @param cmtData CMTData, whose local CMT folder gets the files
     * @param password the password to save
     * @throws GeneralSecurityException when the JDK has no DESede cipher
     * @throws IOException when the key or the password file cannot be read or written
     */
    public void encrypt(CMTData cmtData, String password) throws GeneralSecurityException, IOException {
        File keyFile = new File(cmtData.getLocalCMTFolder() + KEY_FILE);
        SecretKey key;
        if (keyFile.exists()) {
            key = readKey(keyFile);
        } else {
            key = KeyGenerator.getInstance(ALGORITHM).generateKey();
            Files.write(keyFile.toPath(), key.getEncoded());
        }

        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
        String encoded = Base64.getEncoder().encodeToString(encrypted);

        Files.write(new File(cmtData.getLocalCMTFolder() + PASSWORD_FILE).toPath(),
                encoded.getBytes(StandardCharsets.US_ASCII));
        cmtData.setEncriptedPassword(encoded);
    }

    /**
     * Reads the saved password back from the local CMT folder.
     *
     * @return the saved password, or "" when no password (or no key) is saved. A saved password
     * that cannot be read or decrypted is logged and also gives "".
     */
    public String decrypt() {
        File passwordFile = new File(cmtData.getLocalCMTFolder() + PASSWORD_FILE);
        File keyFile = new File(cmtData.getLocalCMTFolder() + KEY_FILE);
        if (!passwordFile.exists() || !keyFile.exists()) {
            return "";
        }
        try {
            String encoded = new String(Files.readAllBytes(passwordFile.toPath()),
                    StandardCharsets.US_ASCII).trim();
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, readKey(keyFile));
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encoded));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IOException | IllegalArgumentException ex) {
            Logger.getLogger(TripleDES.class.getName()).log(Level.SEVERE, null, ex);
            return "";
        }
    }

    /**
     * Reads the saved key.
     *
     * @param keyFile the file holding the key
     * @return the key
     * @throws IOException when the file cannot be read
     */
    private SecretKey readKey(File keyFile) throws IOException {
        return new SecretKeySpec(Files.readAllBytes(keyFile.toPath()), ALGORITHM);
    }
}
