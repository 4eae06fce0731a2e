package com.quatatia.gramspacer.invitationmaker.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quatatia.gramspacer.invitationmaker.h.StickerItem;

/**
 * One sticker tile of the editor's panel: the sticker, its selection mark and, when pro,
 * the blurred copy (itemStickerProBg, loaded by the adapter) and a lock. The click listener
 * goes to the root.
 */
public abstract class StickerBinding extends ViewDataBinding {
  public final ImageView itemStickerProBg;

  protected StickerItem mItem;

  protected Boolean mSelected;

  protected Boolean mPro;

  protected View.OnClickListener mClickListener;

  protected StickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemStickerProBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemStickerProBg = itemStickerProBg;
  }

  public abstract void setItem(StickerItem item);

  public abstract void setSelected(Boolean selected);

  public abstract void setPro(Boolean pro);

  public abstract void setClickListener(View.OnClickListener clickListener);
}
