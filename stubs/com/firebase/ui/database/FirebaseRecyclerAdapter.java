package com.firebase.ui.database;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.fb5;
import unnamed.gb5;
import unnamed.ib5;
import unnamed.rb5;
import unnamed.vb5;

/**
 * Stand-in for FirebaseUI's recycler adapter, which is served only on top of the real database
 * SDK: a row per child of the query, in key order, kept current over the in-memory database of
 * stubs/unnamed until cleanup(), and reported to the RecyclerView as inserts, changes and
 * removals. Rows are inflated from the row layout, holders made through their (View) constructor,
 * and each model through its no-argument constructor (no fields are read into it).
 */
public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Class<T> modelClass;
    private final int modelLayout;
    private final Class<VH> viewHolderClass;
    private final rb5 query;
    private final List<String> keys = new ArrayList<>();
    private Map<?, ?> children = Collections.emptyMap();
    private final vb5 listener = new vb5() {
        @Override
        public void onDataChange(fb5 dataSnapshot) {
            update(dataSnapshot.a() instanceof Map ? (Map<?, ?>) dataSnapshot.a() : Collections.emptyMap());
        }

        @Override
        public void onCancelled(gb5 databaseError) {
        }
    };

    public FirebaseRecyclerAdapter(Class<T> modelClass, int modelLayout, Class<VH> viewHolderClass, rb5 query) {
        this.modelClass = modelClass;
        this.modelLayout = modelLayout;
        this.viewHolderClass = viewHolderClass;
        this.query = query;
        query.a(listener);
    }

    /** Stops following the query; the rows stay as they are. */
    public void cleanup() {
        query.b(listener);
    }

    /** Both key lists are sorted, so one pass finds what came, changed or went. */
    private void update(Map<?, ?> now) {
        for (int i = keys.size() - 1; i >= 0; i--) {
            if (!now.containsKey(keys.get(i))) {
                keys.remove(i);
                notifyItemRemoved(i);
            }
        }
        int position = 0;
        // Rows follow plain string key order; the real database puts keys that parse as integers
        // first, in numeric order.
        for (Object key : now.keySet()) {
            if (position < keys.size() && keys.get(position).equals(key)) {
                if (!Objects.equals(children.get(key), now.get(key))) {
                    notifyItemChanged(position);
                }
            } else {
                keys.add(position, (String) key);
                notifyItemInserted(position);
            }
            position++;
        }
        children = now;
    }

    protected abstract void populateViewHolder(VH viewHolder, T model, int position);

    /** Every query of the in-memory database is a reference. */
    public ib5 getRef(int position) {
        return ((ib5) query).a(keys.get(position));
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(modelLayout, parent, false);
        try {
            return viewHolderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        try {
            populateViewHolder(holder, modelClass.getConstructor().newInstance(), position);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
