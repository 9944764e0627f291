/*
 * Typed, named access to the app's private "Prefs" preference file, built on the
 * AndroidAnnotations shared-preferences helpers. Reads go through the outer class: each accessor
 * returns a field object bound to one key and its default value. Writes go through edit(), which
 * returns a chained editor whose accessors are bound to the same key strings. A key string is the
 * only link between a reader accessor and its editor accessor, so the two must stay identical for
 * a write to be seen by later reads.
 */
package com.base.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * Holds no state of its own; every accessor builds a fresh field object over the preferences
 * instance passed to the superclass.
 */
public class Prefs_ extends SharedPreferencesHelper {
  public Prefs_(Context context) {
    // Mode 0 is Context.MODE_PRIVATE. Android caches preferences by file name within a process, so
    // every Prefs_ built from any context of the app reads and writes the same "Prefs" store.
    super(context.getSharedPreferences("Prefs", 0));
  }

  /**
   * Each call creates a separate editor over the same preferences. Puts made through it are
   * chained and take effect only when the EditorHelper apply() call is made on that editor.
   */
  public PrefsEditor_ edit() {
    return new PrefsEditor_(getSharedPreferences());
  }

  /**
   * The only boolean here that defaults to true; while the key is absent, reads report the arrival
   * alarm as on.
   */
  public BooleanPrefField alarmBusArrive() {
    return booleanField("alarmBusArrive", true);
  }

  public StringPrefField bannerJson() {
    return stringField("bannerJson", "");
  }

  public BooleanPrefField chargeWx() {
    return booleanField("chargeWx", false);
  }

  /**
   * rateApp and wxPayType have no accessor on PrefsEditor_, so they can only be written through
   * the returned field objects, not through edit().
   */
  public StringPrefField rateApp() {
    return stringField("rateApp", "");
  }
  public StringPrefField wxPayType() {
    return stringField("wxPayType", "");
  }
  public StringPrefField firstLauncerApp() {
    return stringField("firstLauncerApp", "");
  }


  public StringPrefField imageName() {
    return stringField("imageName", "");
  }

  public StringPrefField imagePath() {
    return stringField("imagePath", "");
  }

  public StringPrefField lastMessageId() {
    return stringField("lastMessageId", "");
  }

  public StringPrefField loginId() {
    return stringField("loginId", "");
  }

  public  StringPrefField inviteCode() {
    return stringField("inviteCode", "");
  }
  public StringPrefField loginPwd() {
    return stringField("loginPwd", "");
  }

  /**
   * Reads 0 when the key has never been written.
   */
  public IntPrefField messageCount() {
    return intField("messageCount", 0);
  }

  public BooleanPrefField myTicketRemind() {
    return booleanField("myTicketRemind", false);
  }

  public BooleanPrefField newRouteRemind() {
    return booleanField("newRouteRemind", false);
  }

  public StringPrefField orderNumber() {
    return stringField("orderNumber", "");
  }

  public StringPrefField orderSatus() {
    return stringField("orderSatus", "");
  }

  public BooleanPrefField predetemine_delete() {
    return booleanField("predetemine_delete", false);
  }

  public BooleanPrefField recruitRemind() {
    return booleanField("recruitRemind", false);
  }

  public StringPrefField regLoginId() {
    return stringField("regLoginId", "");
  }

  public StringPrefField regUserId() {
    return stringField("regUserId", "");
  }

  public StringPrefField regUsername() {
    return stringField("regUsername", "");
  }

  public BooleanPrefField registerRemind() {
    return booleanField("registerRemind", false);
  }

  public StringPrefField routeId() {
    return stringField("routeId", "");
  }

  public BooleanPrefField routeRemind() {
    return booleanField("routeRemind", false);
  }

  /**
   * specialLineRemind has no PrefsEditor_ accessor either, unlike the other remind flags.
   */
  public BooleanPrefField specialLineRemind() {
    return booleanField("specialLineRemind", false);
  }

  /**
   * Unlike the other string keys, this one defaults to "0" rather than the empty string.
   */
  public StringPrefField sex() {
    return stringField("sex", "0");
  }

  public StringPrefField stopId() {
    return stringField("stopId", "");
  }

  public StringPrefField userHeadUrl() {
    return stringField("userHeadUrl", "");
  }

  public StringPrefField userId() {
    return stringField("userId", "");
  }

  public StringPrefField username() {
    return stringField("username", "");
  }

  public StringPrefField voucherId() {
    return stringField("voucherId", "");
  }
  public StringPrefField type() {
    return stringField("type", "");
  }
  /**
   * Neither notice nor noticeShowTimes has an editor accessor; noticeShowTimes reads 0 until
   * written.
   */
  public StringPrefField notice() {
    return stringField("notice", "");
  }
  public  IntPrefField noticeShowTimes() {
    return intField("noticeShowTimes", 0);
  }
  public IntPrefField voucherValue() {
    return intField("voucherValue", 0);
  }
  public StringPrefField region() {
    return stringField("region", "");
  }

  public BooleanPrefField charterRemind() {
    return booleanField("charterRemind", false);
  }

  /**
   * wxPayStatus, payOrderNumber and lastPayType are likewise reader-only on this class;
   * PrefsEditor_ has no methods for them.
   */
  public StringPrefField wxPayStatus() {
    return stringField("wxPayStatus", "");
  }

  public StringPrefField payOrderNumber() {
    return stringField("payOrderNumber", "");
  }

  public StringPrefField lastPayType() {
    return stringField("lastPayType", "");
  }

  /**
   * The type parameter makes each field's put return this editor, so several writes can be chained
   * before one apply().
   */
  public static final class PrefsEditor_ extends EditorHelper<PrefsEditor_> {
    /**
     * Package-private, so outside this package an editor can only be obtained through
     * Prefs_.edit().
     */
    PrefsEditor_(SharedPreferences sharedPreferences) {
      super(sharedPreferences);
    }

    /**
     * Editor fields carry no default; the default lives only on the matching reader accessor.
     */
    public BooleanPrefEditorField<PrefsEditor_> alarmBusArrive() {
      return booleanField("alarmBusArrive");
    }

    public StringPrefEditorField<PrefsEditor_> bannerJson() {
      return stringField("bannerJson");
    }

    public BooleanPrefEditorField<PrefsEditor_> chargeWx() {
      return booleanField("chargeWx");
    }

    public StringPrefEditorField<PrefsEditor_> firstLauncerApp() {
      return stringField("firstLauncerApp");
    }


    public StringPrefEditorField<PrefsEditor_> imageName() {
      return stringField("imageName");
    }

    public StringPrefEditorField<PrefsEditor_> imagePath() {
      return stringField("imagePath");
    }

    public StringPrefEditorField<PrefsEditor_> lastMessageId() {
      return stringField("lastMessageId");
    }

    public StringPrefEditorField<PrefsEditor_> loginId() {
      return stringField("loginId");
    }

    public StringPrefEditorField<PrefsEditor_> inviteCode() {
      return stringField("inviteCode");
    }

    public StringPrefEditorField<PrefsEditor_> loginPwd() {
      return stringField("loginPwd");
    }

    public IntPrefEditorField<PrefsEditor_> messageCount() {
      return intField("messageCount");
    }

    public BooleanPrefEditorField<PrefsEditor_> myTicketRemind() {
      return booleanField("myTicketRemind");
    }

    public BooleanPrefEditorField<PrefsEditor_> newRouteRemind() {
      return booleanField("newRouteRemind");
    }

    public StringPrefEditorField<PrefsEditor_> orderNumber() {
      return stringField("orderNumber");
    }

    public StringPrefEditorField<PrefsEditor_> orderSatus() {
      return stringField("orderSatus");
    }

    public BooleanPrefEditorField<PrefsEditor_> predetemine_delete() {
      return booleanField("predetemine_delete");
    }

    public BooleanPrefEditorField<PrefsEditor_>  recruitRemind() {
      return booleanField("recruitRemind");
    }

    public StringPrefEditorField<PrefsEditor_> regLoginId() {
      return stringField("regLoginId");
    }

    public StringPrefEditorField<PrefsEditor_> regUserId() {
      return stringField("regUserId");
    }

    public StringPrefEditorField<PrefsEditor_> regUsername() {
      return stringField("regUsername");
    }

    public BooleanPrefEditorField<PrefsEditor_> registerRemind() {
      return booleanField("registerRemind");
    }

    public StringPrefEditorField<PrefsEditor_> routeId() {
      return stringField("routeId");
    }

    public BooleanPrefEditorField<PrefsEditor_> routeRemind() {
      return booleanField("routeRemind");
    }

    public StringPrefEditorField<PrefsEditor_> sex() {
      return stringField("sex");
    }

    public StringPrefEditorField<PrefsEditor_> stopId() {
      return stringField("stopId");
    }

    public StringPrefEditorField<PrefsEditor_> userHeadUrl() {
      return stringField("userHeadUrl");
    }

    public StringPrefEditorField<PrefsEditor_> userId() {
      return stringField("userId");
    }

    public StringPrefEditorField<PrefsEditor_> username() {
      return stringField("username");
    }

    public StringPrefEditorField<PrefsEditor_> voucherId() {
      return stringField("voucherId");
    }
    public StringPrefEditorField<PrefsEditor_>  type() {
      return stringField("type");
    }
    public StringPrefEditorField<PrefsEditor_>  region() {
      return stringField("region");
    }
    /**
     * Pairs with the int reader voucherValue(), which returns 0 until this key is written.
     */
    public IntPrefEditorField<PrefsEditor_>  voucherValue() {
      return intField("voucherValue");
    }
    public BooleanPrefEditorField<PrefsEditor_> charterRemind() {
      return booleanField("charterRemind");
    }
  }
}
