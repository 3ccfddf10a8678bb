/*
 * Shows AEPS devices in a RecyclerView, one row per list element, with each row's name text given
 * the SDK text theme. RecyclerView calls onCreateViewHolder to inflate a row and look up its views
 * once, then calls onBindViewHolder to fill it for a position. A tap on a row hands that row's
 * device to the listener given at construction. The adapter keeps the caller's list itself rather
 * than a copy, so later changes to that list show only after the caller notifies the adapter.
 */
package com.lordafen.aepssdk.ui.action;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lordafen.aepssdk.data.AepsDeviceList;

import java.util.List;

import res.ResId;
import res.ResLayout;

import utils.AepsThemeHelper;

public final class AepsDeviceAdapter extends RecyclerView.Adapter<AepsDeviceAdapter.DeviceViewHolder> {
    public final Context context;
    public final List<AepsDeviceList> devices;
    public final DeviceItemClickListener onItemClickListener;

    public AepsDeviceAdapter(Context context, List<AepsDeviceList> banks, DeviceItemClickListener onDeviceItemClickListener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(banks, "banks");
        Intrinsics.checkNotNullParameter(onDeviceItemClickListener, "onDeviceItemClickListener");
        this.context = context;
        this.devices = banks;
        this.onItemClickListener = onDeviceItemClickListener;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflating with attachToRoot false lets the row take layout parameters from parent, while
        // RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(ResLayout.aepsDeviceItem, parent, false);
        Intrinsics.checkNotNull(view);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AepsDeviceList device = devices.get(position);
        holder.getNameView().setText(device.getName());
        AepsThemeHelper.INSTANCE.applyTextTheme(context, holder.getNameView());
        // The lambda captures the device for this position. Rebinding a recycled holder replaces
        // its listener, so a tap always reports the row's current item.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onDeviceClicked(device));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public interface DeviceItemClickListener {
        void onDeviceClicked(AepsDeviceList device);
    }

    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView logoView;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Both lookups throw if the row layout lacks either id, so the layout and these ids
            // must stay in step.
            ImageView logo = itemView.findViewById(ResId.deviceLogo);
            Intrinsics.checkNotNullExpressionValue(logo, "findViewById(...)");
            logoView = logo;
            TextView name = itemView.findViewById(ResId.deviceName);
            Intrinsics.checkNotNullExpressionValue(name, "findViewById(...)");
            nameView = name;
        }

        public final TextView getNameView() {
            return nameView;
        }
    }
}
