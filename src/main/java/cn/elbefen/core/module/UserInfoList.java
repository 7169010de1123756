/*
 * Maps string keys to UserMessage entries in a mutable HashMap that starts empty.
 */
package cn.elbefen.core.module;

import java.util.HashMap;
import java.util.Map;

public class UserInfoList {
    public Map<String, UserMessage> map = new HashMap<>();
}
