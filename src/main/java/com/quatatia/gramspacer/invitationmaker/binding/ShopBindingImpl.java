/*
 * Connects the shop layout's views to ShopBinding and keeps the text view showing the current text
 * value. setText records the value and sets dirty bit 0x1, and invalidateAll sets 0x2.
 * executeBindings takes a snapshot of the flags and clears them under the lock. Whenever either
 * bit is present (mask 0x3), it pushes the text through the standard TextView binding adapter.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.gramspacer.invitationmaker.R;
import com.quatatia.gramspacer.invitationmaker.ui.view.FontTextView;

public class ShopBindingImpl extends ShopBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 0 and 1, the root and the text view, have no id entry here and have their tags cleared
     * in the constructor. The count 5 covers slots 0 to 4.
     */
    private static final SparseIntArray viewIdsToIndex = new SparseIntArray();

    static {
        viewIdsToIndex.put(R.id.shop_back, 2);
        viewIdsToIndex.put(R.id.shop_iv, 3);
        viewIdsToIndex.put(R.id.shop_rv, 4);
    }

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ShopBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdsToIndex));
    }

    private ShopBindingImpl(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[2], (ImageView) bindings[3], (FontTextView) bindings[1], (RecyclerView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setText(String Text) {
        this.mText = Text;
        synchronized (this) {
            // Bit 0x1 marks the text as changed. The field is written before the lock is taken,
            // and the bit ensures the next executeBindings reads the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            // Only this id reaches setText. A value that is not a String makes the cast throw
            // ClassCastException.
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Text = mText;

        if ((dirtyFlags & 0x3L) != 0) {

            // The constructor sets bit 0x2, so the first pass pushes mText even if setText was
            // never called; in that case the value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, Text);
        }
    }
}
