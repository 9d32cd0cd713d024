package com.belrotec.jfc.activity;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belrotec.jfc.AppTestBase;
import com.belrotec.jfc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LoginRulesTest extends AppTestBase {

    /** The phone's key store, which the host lacks: AES keys kept in memory by alias. */
    public static class KeyStoreStandIn extends Provider {
        static final Map<String, Key> KEYS = new HashMap<>();

        public KeyStoreStandIn() {
            super("AndroidKeyStore", 1.0, "the phone's key store");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static class Generator extends KeyGeneratorSpi {
            String alias;
            protected void engineInit(SecureRandom random) { }
            protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) { alias = ((KeyGenParameterSpec) spec).getKeystoreAlias(); }
            protected void engineInit(int size, SecureRandom random) { }
            protected SecretKey engineGenerateKey() {
                byte[] bytes = new byte[32];
                new SecureRandom().nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                KEYS.put(alias, key);
                return key;
            }
        }

        public static class Store extends KeyStoreSpi {
            public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            public void engineLoad(InputStream stream, char[] password) { }
            public Certificate[] engineGetCertificateChain(String alias) { return null; }
            public Certificate engineGetCertificate(String alias) { return null; }
            public Date engineGetCreationDate(String alias) { return null; }
            public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { }
            public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
            public void engineSetCertificateEntry(String alias, Certificate cert) { }
            public void engineDeleteEntry(String alias) { }
            public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            public int engineSize() { return KEYS.size(); }
            public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            public boolean engineIsCertificateEntry(String alias) { return false; }
            public String engineGetCertificateAlias(Certificate cert) { return null; }
            public void engineStore(OutputStream stream, char[] password) { }
        }
    }

    @Before
    public void installKeyStore() {
        Security.addProvider(new KeyStoreStandIn());
    }

    @After
    public void removeKeyStore() {
        Security.removeProvider("AndroidKeyStore");
    }

    private static void submit(BaseActivity login, boolean remember, String user, String password) {
        ((CheckBox) login.findViewById(R.id.cb_is)).setChecked(remember);
        ((EditText) login.findViewById(R.id.et_user)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    private static String text(BaseActivity login, int id) {
        return ((EditText) login.findViewById(id)).getText().toString();
    }

    // both login screens refuse an empty user or password with a toast and send nothing
    @Test
    public void emptyFieldsAreRefusedWithoutARequest() {
        for (Class<? extends BaseActivity> type : Arrays.asList(Login1Activity.class, LoginActivity.class)) {
            BaseActivity login = start(type, null);
            int dialogs = ShadowDialog.getShownDialogs().size();
            submit(login, false, "", PASSWORD);
            assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
            submit(login, false, USER, "");
            assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
            assertFalse(login.isFinishing());
        }
    }

    // cb_is checked keeps user and password for the next Login1Activity; a login with it unchecked clears them
    @Test
    public void rememberPasswordFillsTheNextLoginScreen() {
        final Login1Activity first = start(Login1Activity.class, null);
        submit(first, true, USER, PASSWORD);
        waitFor("login", () -> first.isFinishing());
        // the password is kept encrypted, never as it was typed
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("com.belrotec.jfc", Context.MODE_PRIVATE)
                .getAll().containsValue(PASSWORD));
        final Login1Activity second = start(Login1Activity.class, null);
        assertEquals(Arrays.asList(USER, PASSWORD), Arrays.asList(text(second, R.id.et_user), text(second, R.id.et_password)));
        assertEquals(PASSWORD, text(start(LoginActivity.class, null), R.id.et_password));
        submit(second, false, USER, PASSWORD);
        waitFor("login", () -> second.isFinishing());
        Login1Activity third = start(Login1Activity.class, null);
        assertEquals(Arrays.asList("", ""), Arrays.asList(text(third, R.id.et_user), text(third, R.id.et_password)));
        assertFalse(((CheckBox) third.findViewById(R.id.cb_is)).isChecked());
    }
}
