/*
 * Builds its whole view in code: a vertical RecyclerView over the FileInfo list from the
 * arguments, with the image flag passed to the adapter. The fragment registers itself as the
 * adapter's listener. A plain item click does nothing, while a change of a check mark calls the
 * host activity.
 */
package com.rk.android.qingxu.file.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rk.android.qingxu.file.activity.MediaStoreActivity;
import com.rk.android.qingxu.file.adapter.FolderDataRecycleAdapter;
import com.rk.android.qingxu.file.model.FileInfo;

import java.util.ArrayList;

/**
 * One tab of the file picker: the files of the "file_data" argument ("is_image": shown as
 * thumbnails). Each change of the selection refreshes the picker's counters.
 */
public class FolderDataFragment extends Fragment implements FolderDataRecycleAdapter.OnItemClickListener2 {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must be set before the view is created. Without a Bundle this line throws
        // a NullPointerException, and a missing "is_image" key reads as false.
        ArrayList<FileInfo> files = getArguments().getParcelableArrayList("file_data");
        FolderDataRecycleAdapter adapter = new FolderDataRecycleAdapter(getActivity(), files, getArguments().getBoolean("is_image"));
        adapter.setOnItemClickListener(this);
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Plain clicks are ignored; only the checked-state callback below reaches the activity.
     */
    @Override
    public void onItemClick(View v) {
    }

    /**
     * The cast requires the host to be a MediaStoreActivity; any other host throws a
     * ClassCastException here.
     */
    @Override
    public void onItemCheckedChange(View v, int pos) {
        ((MediaStoreActivity) getActivity()).showLoading();
    }
}
