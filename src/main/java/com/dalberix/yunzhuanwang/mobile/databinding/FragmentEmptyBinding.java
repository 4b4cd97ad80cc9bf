/*
 * Declares no views, so bind only stores the root.
 */
package com.dalberix.yunzhuanwang.mobile.databinding;

public class FragmentEmptyBinding extends BaseBinding {
}
