package com.quatatia.gramspacer.invitationmaker.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The upload tile that heads the editor's sticker panel, with its selection mark. The
 * click listener goes to the root.
 */
public abstract class StickerPhotoBinding extends ViewDataBinding {
  protected Boolean mSelected;

  protected View.OnClickListener mClickListener;

  protected StickerPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSelected(Boolean selected);

  public abstract void setClickListener(View.OnClickListener clickListener);
}
