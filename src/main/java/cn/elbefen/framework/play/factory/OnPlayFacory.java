/*
 * Decides, from the elapsed time of a video call in milliseconds, whether a minute reminder is due
 * and, if so, builds the service object for that minute. getChatService reads the logged-in user's
 * info from the application's login service and checks the reminder switch and the per-minute
 * entry in setList. It then picks one of sixty implementation classes by minute number and hands
 * it to createIRequest, which makes an instance by reflection and returns null when that fails. A
 * null result therefore means either that no reminder applies or that creation failed, and callers
 * must check for it.
 */
package cn.elbefen.framework.play.factory;

import android.util.Log;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.play.impl.OnVideoTime12MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime13MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime14MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime15MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime16MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime17MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime18MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime19MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime20MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime21MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime22MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime23MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime24MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime25MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime26MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime27MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime28MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime29MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime30MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime31MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime32MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime33MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime34MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime35MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime36MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime37MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime38MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime39MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime40MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime41MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime42MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime43MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime44MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime45MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime46MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime47MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime48MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime49MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime50MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime51MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime52MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime53MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime54MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime55MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime56MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime57MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime58MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime59MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTime60MinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTimeElevenTenMinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTimeServiceEightMinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTimeServiceFiveMinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTimeServiceFourMinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTimeServiceNineMinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTimeServiceOneMinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTimeServiceSevenMinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTimeServiceSixMinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTimeServiceTenMinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTimeServiceThreeMinuteImpl;
import cn.elbefen.framework.play.impl.OnVideoTimeServiceTwoMinuteImpl;
import cn.elbefen.framework.play.service.OnVideoTimeService;

/**
 * Holds no state and has only static methods, so it is used without an instance, and each
 * successful call builds a fresh service object.
 */
public class OnPlayFacory {


    /**
     * 根据实现类生成实例
     */
    private static <T> OnVideoTimeService createIRequest(Class<T> aclass) {
        // Loads the class again by its name through Class.forName and calls its no-argument
        // constructor with newInstance, so every class passed here needs an accessible constructor
        // without arguments. The result is cast to OnVideoTimeService, so a class that does not
        // implement it would throw a ClassCastException, which none of the catch blocks handle.
        try {
            return (OnVideoTimeService) Class.forName(aclass.getName()).newInstance();
        } catch (InstantiationException e) {
            // Reached when the class is abstract, is an interface, or has no no-argument
            // constructor; the trace is printed and control falls through to return null.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            // Reached when the class or its no-argument constructor is not accessible from this
            // package, for example when the constructor is private.
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            // Class.forName declares this checked exception, so it must be handled; like the other
            // two cases it only prints the trace.
            e.printStackTrace();
        }
        // Only the three caught checked exceptions lead here; anything else, such as an error
        // raised while the class initialises, propagates to the caller.
        return null;
    }

    /**
     * myChatTime is taken in milliseconds. A service comes back only when this time falls exactly
     * on a whole minute from 1 to 60, the user's reminder switch is on, and setList has a non-null
     * entry for that minute; every other path returns null.
     */
    public static OnVideoTimeService getChatService(long myChatTime) {
        // Stays null unless one of the minute branches below matches, which is why minutes above
        // 60 end with null.
        OnVideoTimeService onVideoTimeService = null;
        // Zero is rejected before the user lookup, so a call time of 0 never touches the login
        // service.
        if (myChatTime == 0) return null;
        // Requires a logged-in user: the result is cast to UserInfo and dereferenced at once, so a
        // null or differently typed user object would throw here.
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        Log.d("当前通话时间", mUserInfo.videoVisitTimeRemind + "======");
        // The reminder switch is checked before any arithmetic; when it is off, no minute produces
        // a service.
        if (!mUserInfo.videoVisitTimeRemind) return null;
        // Integer division by 60000 gives whole minutes; for example, 180000 gives 3 and 185000
        // also gives 3.
        int Minute = (int) (myChatTime / (60 * 1000));
        // Despite its name, this holds the leftover milliseconds, not seconds: 180000 leaves 0 and
        // 185000 leaves 5000.
        int Second = (int) (myChatTime % (60 * 1000));
        // Times under one minute give 0 here and are rejected.
        if (Minute == 0) return null;
        // Any leftover means the time is off a minute boundary, so 185000 returns null while
        // 180000 goes on; a reminder fires only for exact multiples of 60000.
        if (Second != 0) return null;
        // Logs the setList entry for this minute before it is tested, so the lookup with key
        // Minute first runs here.
        Log.d("当前通话时间", mUserInfo.setList.get(Minute) + "======");
        // A null entry for the minute stops the method, so only minutes that have an entry in
        // setList get a service.
        if (mUserInfo.setList.get(Minute) == null) return null;
        Log.d("当前通话时间", Minute + "======");
        // Each branch is a separate if, and Minute holds a single value, so at most one assignment
        // happens; for 3, only OnVideoTimeServiceThreeMinuteImpl is created.
        if (Minute == 1) onVideoTimeService = createIRequest(OnVideoTimeServiceOneMinuteImpl.class);
        if (Minute == 2) onVideoTimeService = createIRequest(OnVideoTimeServiceTwoMinuteImpl.class);
        if (Minute == 3) onVideoTimeService = createIRequest(OnVideoTimeServiceThreeMinuteImpl.class);
        if (Minute == 4) onVideoTimeService = createIRequest(OnVideoTimeServiceFourMinuteImpl.class);
        if (Minute == 5) onVideoTimeService = createIRequest(OnVideoTimeServiceFiveMinuteImpl.class);
        if (Minute == 6) onVideoTimeService = createIRequest(OnVideoTimeServiceSixMinuteImpl.class);
        if (Minute == 7) onVideoTimeService = createIRequest(OnVideoTimeServiceSevenMinuteImpl.class);
        if (Minute == 8) onVideoTimeService = createIRequest(OnVideoTimeServiceEightMinuteImpl.class);
        if (Minute == 9) onVideoTimeService = createIRequest(OnVideoTimeServiceNineMinuteImpl.class);
        if (Minute == 10) onVideoTimeService = createIRequest(OnVideoTimeServiceTenMinuteImpl.class);
        // Minute 11 maps to OnVideoTimeElevenTenMinuteImpl; the class names change pattern around
        // here, but the mapping stays one class per minute.
        if (Minute == 11) onVideoTimeService = createIRequest(OnVideoTimeElevenTenMinuteImpl.class);
        // From 12 to 60, the class name carries the minute as digits, so OnVideoTime45MinuteImpl
        // serves minute 45.
        if (Minute == 12) onVideoTimeService = createIRequest(OnVideoTime12MinuteImpl.class);
        if (Minute == 13) onVideoTimeService = createIRequest(OnVideoTime13MinuteImpl.class);
        if (Minute == 14) onVideoTimeService = createIRequest(OnVideoTime14MinuteImpl.class);
        if (Minute == 15) onVideoTimeService = createIRequest(OnVideoTime15MinuteImpl.class);
        if (Minute == 16) onVideoTimeService = createIRequest(OnVideoTime16MinuteImpl.class);
        if (Minute == 17) onVideoTimeService = createIRequest(OnVideoTime17MinuteImpl.class);
        if (Minute == 18) onVideoTimeService = createIRequest(OnVideoTime18MinuteImpl.class);
        if (Minute == 19) onVideoTimeService = createIRequest(OnVideoTime19MinuteImpl.class);
        if (Minute == 20) onVideoTimeService = createIRequest(OnVideoTime20MinuteImpl.class);
        if (Minute == 21) onVideoTimeService = createIRequest(OnVideoTime21MinuteImpl.class);
        if (Minute == 22) onVideoTimeService = createIRequest(OnVideoTime22MinuteImpl.class);
        if (Minute == 23) onVideoTimeService = createIRequest(OnVideoTime23MinuteImpl.class);
        if (Minute == 24) onVideoTimeService = createIRequest(OnVideoTime24MinuteImpl.class);
        if (Minute == 25) onVideoTimeService = createIRequest(OnVideoTime25MinuteImpl.class);
        if (Minute == 26) onVideoTimeService = createIRequest(OnVideoTime26MinuteImpl.class);
        if (Minute == 27) onVideoTimeService = createIRequest(OnVideoTime27MinuteImpl.class);
        if (Minute == 28) onVideoTimeService = createIRequest(OnVideoTime28MinuteImpl.class);
        if (Minute == 29) onVideoTimeService = createIRequest(OnVideoTime29MinuteImpl.class);
        if (Minute == 30) onVideoTimeService = createIRequest(OnVideoTime30MinuteImpl.class);
        if (Minute == 31) onVideoTimeService = createIRequest(OnVideoTime31MinuteImpl.class);
        if (Minute == 32) onVideoTimeService = createIRequest(OnVideoTime32MinuteImpl.class);
        if (Minute == 33) onVideoTimeService = createIRequest(OnVideoTime33MinuteImpl.class);
        if (Minute == 34) onVideoTimeService = createIRequest(OnVideoTime34MinuteImpl.class);
        if (Minute == 35) onVideoTimeService = createIRequest(OnVideoTime35MinuteImpl.class);
        if (Minute == 36) onVideoTimeService = createIRequest(OnVideoTime36MinuteImpl.class);
        if (Minute == 37) onVideoTimeService = createIRequest(OnVideoTime37MinuteImpl.class);
        if (Minute == 38) onVideoTimeService = createIRequest(OnVideoTime38MinuteImpl.class);
        if (Minute == 39) onVideoTimeService = createIRequest(OnVideoTime39MinuteImpl.class);
        if (Minute == 40) onVideoTimeService = createIRequest(OnVideoTime40MinuteImpl.class);
        if (Minute == 41) onVideoTimeService = createIRequest(OnVideoTime41MinuteImpl.class);
        if (Minute == 42) onVideoTimeService = createIRequest(OnVideoTime42MinuteImpl.class);
        if (Minute == 43) onVideoTimeService = createIRequest(OnVideoTime43MinuteImpl.class);
        if (Minute == 44) onVideoTimeService = createIRequest(OnVideoTime44MinuteImpl.class);
        if (Minute == 45) onVideoTimeService = createIRequest(OnVideoTime45MinuteImpl.class);
        if (Minute == 46) onVideoTimeService = createIRequest(OnVideoTime46MinuteImpl.class);
        if (Minute == 47) onVideoTimeService = createIRequest(OnVideoTime47MinuteImpl.class);
        if (Minute == 48) onVideoTimeService = createIRequest(OnVideoTime48MinuteImpl.class);
        if (Minute == 49) onVideoTimeService = createIRequest(OnVideoTime49MinuteImpl.class);
        if (Minute == 50) onVideoTimeService = createIRequest(OnVideoTime50MinuteImpl.class);
        if (Minute == 51) onVideoTimeService = createIRequest(OnVideoTime51MinuteImpl.class);
        if (Minute == 52) onVideoTimeService = createIRequest(OnVideoTime52MinuteImpl.class);
        if (Minute == 53) onVideoTimeService = createIRequest(OnVideoTime53MinuteImpl.class);
        if (Minute == 54) onVideoTimeService = createIRequest(OnVideoTime54MinuteImpl.class);
        if (Minute == 55) onVideoTimeService = createIRequest(OnVideoTime55MinuteImpl.class);
        if (Minute == 56) onVideoTimeService = createIRequest(OnVideoTime56MinuteImpl.class);
        if (Minute == 57) onVideoTimeService = createIRequest(OnVideoTime57MinuteImpl.class);
        if (Minute == 58) onVideoTimeService = createIRequest(OnVideoTime58MinuteImpl.class);
        if (Minute == 59) onVideoTimeService = createIRequest(OnVideoTime59MinuteImpl.class);
        // 60 is the highest minute handled; 3660000 gives Minute 61, can pass every check above,
        // and still returns null because no branch matches.
        if (Minute == 60) onVideoTimeService = createIRequest(OnVideoTime60MinuteImpl.class);
        // Also null when createIRequest could not build the instance, so a null result does not
        // always mean no reminder was due.
        return onVideoTimeService;
    }
}
