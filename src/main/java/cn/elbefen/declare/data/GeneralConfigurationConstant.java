package cn.elbefen.declare.data;

import java.util.regex.Pattern;

/**
 * Password rule of the account screens: at least one lower-case letter, one upper-case letter,
 * one digit and one special character. The length (8 to 20) is checked by the screens.
 */
public class GeneralConfigurationConstant {

    private static final Pattern PASSWORD_RULE =
            Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[^a-zA-Z\\d\\s]).+$");

    public static boolean matchResult(String password) {
        if (password == null) {
            return false;
        }
        return PASSWORD_RULE.matcher(password).matches();
    }
}
