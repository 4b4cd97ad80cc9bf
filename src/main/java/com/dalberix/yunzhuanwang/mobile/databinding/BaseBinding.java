/*
 * Binding objects are created only through bind, and both inflate overloads end in it. bind
 * creates the subclass with its no-argument constructor, stores the root and fills every public
 * View-typed field. The class-based inflate derives the layout name from the class, and the
 * id-based inflate derives the class from the layout name.
 */
package com.dalberix.yunzhuanwang.mobile.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * 绑定类的基类: 子类的公开View字段按布局里的id赋值(tv_user_id -> tvUserId), 布局和绑定类同名(fragment_mine -> FragmentMineBinding)
 */
public class BaseBinding {
    private View root;

    public View getRoot() {
        return root;
    }

    /**
     * 列表的一项, 有这个布局变量的绑定类显示它
     */
    public void setItem(Object item) {
    }

    public static <B extends BaseBinding> B inflate(Class<B> type, LayoutInflater inflater, ViewGroup parent) {
        // E.g. FragmentMineBinding drops Binding to become FragmentMine, gets an underscore before
        // each inner capital to become Fragment_Mine, then is lowercased to fragment_mine.
        String layout = type.getSimpleName().replaceAll("Binding$", "").replaceAll("(.)([A-Z])", "$1_$2").toLowerCase();
        Context context = inflater.getContext();
        return bind(type, inflater.inflate(context.getResources().getIdentifier(layout, "layout", context.getPackageName()), parent, false));
    }

    public static BaseBinding inflate(int layoutId, LayoutInflater inflater, ViewGroup parent) {
        StringBuilder name = new StringBuilder(BaseBinding.class.getPackage().getName()).append('.');
        for (String part : inflater.getContext().getResources().getResourceEntryName(layoutId).split("_")) {
            // Each underscore-separated part is capitalized, so item_extinfo maps to
            // ItemExtinfoBinding in this package; consecutive underscores give an empty part, and
            // charAt then throws.
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return bind(Class.forName(name.append("Binding").toString()).asSubclass(BaseBinding.class), inflater.inflate(layoutId, parent, false));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static <B extends BaseBinding> B bind(Class<B> type, View root) {
        try {
            B binding = type.newInstance();
            ((BaseBinding) binding).root = root;
            Context context = root.getContext();
            for (Field field : type.getFields()) {
                if (View.class.isAssignableFrom(field.getType())) {
                    // tvUserId becomes tv_User_Id and then tv_user_id; fields of other types, and
                    // the private root, are left alone.
                    String id = field.getName().replaceAll("([A-Z])", "_$1").toLowerCase();
                    field.set(binding, root.findViewById(context.getResources().getIdentifier(id, "id", context.getPackageName())));
                }
            }
            return binding;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
