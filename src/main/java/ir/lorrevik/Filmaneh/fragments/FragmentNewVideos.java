package ir.lorrevik.Filmaneh.fragments;

import android.support.v4.app.Fragment;

/**
 * Nothing shows this fragment yet; ActivityHome only compares a fragment's class name with it.
 */
public class FragmentNewVideos extends Fragment {
}
