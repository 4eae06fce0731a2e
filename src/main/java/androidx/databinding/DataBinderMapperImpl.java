/*
 * Resolves which binding class to build for an inflated layout, and which layout a root tag
 * belongs to. getDataBinder first rejects ids missing from InnerLayoutIdLookup. For a known id it
 * then requires the root view to carry the exact "layout/<name>_0" tag for that id before it
 * constructs the matching *BindingImpl, and it throws when the tag is absent or different.
 * getLayoutId reads the same table in the tag-to-id direction. That table is the only shared
 * state: it is filled once, when either method first touches it, and never changes afterwards.
 */
package androidx.databinding;

import android.view.View;

import com.quatatia.gramspacer.invitationmaker.R;
import com.quatatia.gramspacer.invitationmaker.binding.EditPageBindingImpl;
import com.quatatia.gramspacer.invitationmaker.binding.HomeFragmentBindingImpl;
import com.quatatia.gramspacer.invitationmaker.binding.ItemEditBindingImpl;
import com.quatatia.gramspacer.invitationmaker.binding.MainActivityBindingImpl;
import com.quatatia.gramspacer.invitationmaker.binding.MainBindingImpl;
import com.quatatia.gramspacer.invitationmaker.binding.PopColorBindingImpl;
import com.quatatia.gramspacer.invitationmaker.binding.PopFontBindingImpl;
import com.quatatia.gramspacer.invitationmaker.binding.PopInputBindingImpl;
import com.quatatia.gramspacer.invitationmaker.binding.PopPayBindingImpl;
import com.quatatia.gramspacer.invitationmaker.binding.PrivacyPolicyBindingImpl;
import com.quatatia.gramspacer.invitationmaker.binding.SettingBindingImpl;
import com.quatatia.gramspacer.invitationmaker.binding.ItemShopBindingImpl;
import com.quatatia.gramspacer.invitationmaker.binding.ShopBindingImpl;
import com.quatatia.gramspacer.invitationmaker.binding.StickerBindingImpl;
import com.quatatia.gramspacer.invitationmaker.binding.StickerPhotoBindingImpl;

import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * An unknown layout id gives null, so the caller can treat it as unmapped. For a known id a
   * missing or mismatched root tag is an error, never a null result.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Only a membership test over the table's values; the switch below does the actual dispatch.
    if (!InnerLayoutIdLookup.sKeys.containsValue(layoutId)) {
      return null;
    }
    // A root with no tag at all cannot be matched to any layout variant, so it throws here before
    // the per-layout comparisons.
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Binding class names do not always follow the layout names: activity_edit builds
    // EditPageBindingImpl, item_main builds MainBindingImpl and fragment_setting builds
    // SettingBindingImpl. This switch is what ties each layout to its class. Each case compares
    // the tag with equals, so "layout/item_shop_0" arriving with R.layout.item_main throws with
    // that tag in the message.
    switch (layoutId) {
      case R.layout.activity_edit:
        if ("layout/activity_edit_0".equals(tag)) {
          return new EditPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
      case R.layout.activity_main:
        if ("layout/activity_main_0".equals(tag)) {
          return new MainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      case R.layout.activity_privacy_policy:
        if ("layout/activity_privacy_policy_0".equals(tag)) {
          return new PrivacyPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
      case R.layout.activity_shop:
        if ("layout/activity_shop_0".equals(tag)) {
          return new ShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
      case R.layout.fragment_home:
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      case R.layout.fragment_setting:
        if ("layout/fragment_setting_0".equals(tag)) {
          return new SettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      case R.layout.item_edit:
        if ("layout/item_edit_0".equals(tag)) {
          return new ItemEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_edit is invalid. Received: " + tag);
      case R.layout.item_main:
        if ("layout/item_main_0".equals(tag)) {
          return new MainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main is invalid. Received: " + tag);
      case R.layout.item_pop_color:
        if ("layout/item_pop_color_0".equals(tag)) {
          return new PopColorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pop_color is invalid. Received: " + tag);
      case R.layout.item_pop_font:
        if ("layout/item_pop_font_0".equals(tag)) {
          return new PopFontBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pop_font is invalid. Received: " + tag);
      case R.layout.item_shop:
        if ("layout/item_shop_0".equals(tag)) {
          return new ItemShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shop is invalid. Received: " + tag);
      case R.layout.item_sticker:
        if ("layout/item_sticker_0".equals(tag)) {
          return new StickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker is invalid. Received: " + tag);
      case R.layout.item_sticker_photo:
        if ("layout/item_sticker_photo_0".equals(tag)) {
          return new StickerPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker_photo is invalid. Received: " + tag);
      case R.layout.pop_input:
        if ("layout/pop_input_0".equals(tag)) {
          return new PopInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_input is invalid. Received: " + tag);
      case R.layout.pop_pay:
        if ("layout/pop_pay_0".equals(tag)) {
          return new PopPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_pay is invalid. Received: " + tag);
    }
    // Reached only when an id passes the containsValue check but has no case. sKeys and this
    // switch list the same 15 layouts, so a layout added to one must also be added to the other.
    return null;
  }

  /**
   * No layout here is mapped for a multi-view root, so this returns null for any id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * The inverse of getDataBinder's lookup, with 0 as the not-found value for a null or unlisted
   * tag. For example, "layout/pop_pay_0" gives R.layout.pop_pay, while "layout/pop_pay_1" gives 0
   * because only the _0 variants are listed.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * No BR ids are named here; null comes back for every id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * A holder class, so the JVM builds sKeys on first access from getDataBinder or getLayoutId, and
   * only once. Keys are root tags and values are layout ids; 15 matches the number of puts below.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_edit_0", R.layout.activity_edit);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_privacy_policy_0", R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_shop_0", R.layout.activity_shop);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/item_edit_0", R.layout.item_edit);
      sKeys.put("layout/item_main_0", R.layout.item_main);
      sKeys.put("layout/item_pop_color_0", R.layout.item_pop_color);
      sKeys.put("layout/item_pop_font_0", R.layout.item_pop_font);
      sKeys.put("layout/item_shop_0", R.layout.item_shop);
      sKeys.put("layout/item_sticker_0", R.layout.item_sticker);
      sKeys.put("layout/item_sticker_photo_0", R.layout.item_sticker_photo);
      sKeys.put("layout/pop_input_0", R.layout.pop_input);
      sKeys.put("layout/pop_pay_0", R.layout.pop_pay);
    }
  }
}
