/*
 * Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation, not served at a matching version):
 * the base of the app's fragments. The app's own SimpleFragment does the stack and lazy-load work
 * over plain androidx fragments, so this is an androidx Fragment.
 */
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment {
}
