/*
 * Exposes the home screen's recycler view and shop button as public final fields. Each is set once
 * from the views the subclass finds in the inflated layout.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.gramspacer.invitationmaker.ui.view.FontTextView;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final ImageButton shopButton;

  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ImageButton shopButton, FontTextView mainTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.shopButton = shopButton;
  }
}
