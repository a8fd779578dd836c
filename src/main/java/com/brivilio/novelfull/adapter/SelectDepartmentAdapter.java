/*
 * Shows a three-level department tree as a flat list of check boxes, indented by level, and keeps
 * every checked entry in a SparseArray keyed by entry id. The constructor marks entries that match
 * a preselected list. After that, a tap flips one entry, pushes the new state down to its
 * descendants through setChildrenState, and redraws. The string getters then read the saved array
 * to build comma-joined ids, names and parent ids for the caller. Checked state lives on the
 * entries themselves, so each entity's flag and the saved array are kept in step by hand in every
 * method that changes either.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.entity.DepartmentEntity;
import com.brivilio.novelfull.entity.DepartmentsEntity;
import com.brivilio.novelfull.entity.SelectReceiverEntity;
import com.brivilio.novelfull.util.MyLog;

import java.util.ArrayList;

public class SelectDepartmentAdapter extends ABaseAdapter<SelectReceiverEntity> {

    // 左边距
    private int mLeftPadding;
    /**
     * Checked entries keyed by id. SparseArray keeps its keys sorted, so the getters list entries
     * in ascending id order, not in tap order.
     */
    private SparseArray<SelectReceiverEntity> mSaveCheckedItem;

    private ArrayList<String> Itmes;
    private boolean           isFirst = true;
    /**
     * Preselected departments, matched by deptId against each tree id written as text; null or
     * empty means nothing is preselected.
     */
    private ArrayList<DepartmentEntity> entities;

    /**
     * The tree after preselection; getData(n) is read as the entries of level n, for n from 0 to
     * 2.
     */
    private DepartmentsEntity mDepartments;

    public SelectDepartmentAdapter(Context context, DepartmentsEntity departments, ArrayList<DepartmentEntity> elements) {
        super(context);
        // Each row's left margin is this value times its level, so levels 0, 1 and 2 get margins
        // of 0, 50 and 100.
        mLeftPadding = 50;
        mSaveCheckedItem = new SparseArray<SelectReceiverEntity>();
        // entities must be assigned before Matcher runs, because Matcher reads the field and not
        // its argument.
        this.entities = elements;
        mDepartments = Matcher(departments);
    }

    /**
     * Sets checked, in place, on every tree entry whose id as a string equals the deptId of a
     * preselected department, and returns the same object. With no preselection the tree is
     * returned untouched. Matched entries are also put in mSaveCheckedItem here.
     */
    private DepartmentsEntity Matcher(DepartmentsEntity departments) {
        if (entities == null || entities.size() == 0)
            return departments;
        ArrayList<SelectReceiverEntity> data1 = departments.getFirstLevelData(); // 第一级
        ArrayList<SelectReceiverEntity> data2 = departments.getSecondLevelData(); // 第二级
        ArrayList<SelectReceiverEntity> data3 = departments.getThirdLevelData(); // 第三级

        // Each level is matched on its own, so a preselected parent does not check its children
        // here.
        for (int i = 0; i < data1.size(); i++) {
            for (DepartmentEntity entity : entities) {
                SelectReceiverEntity element = data1.get(i);
                if (entity.getDeptId().equals(String.valueOf(element.getId()))) {
                    element.setChecked(true);
                    mSaveCheckedItem.put(element.getId(), element);
                }
            }
        }


        for (int i = 0; i < data2.size(); i++) {
            SelectReceiverEntity element = data2.get(i);
            for (DepartmentEntity entity : entities) {
                if (entity.getDeptId().equals(String.valueOf(element.getId()))) {
                    element.setChecked(true);
                    mSaveCheckedItem.put(element.getId(), element);
                }
            }
        }

        for (int i = 0; i < data3.size(); i++) {
            SelectReceiverEntity element = data3.get(i);
            for (DepartmentEntity entity : entities) {
                if (entity.getDeptId().equals(String.valueOf(element.getId()))) {
                    element.setChecked(true);
                    mSaveCheckedItem.put(element.getId(), element);
                }
            }
        }

        // Dumps levels one and two to the log; no state changes.
        for (SelectReceiverEntity entity : data1) {
            Log.i("info", "Level: " + entity.getLevel()
                    + " ParentId: " + entity.getParentId()
                    + " Id: " + entity.getId()
                    + " content: " + entity.getContent()
                    + " isCheck: " + entity.isChecked());
        }
        Log.i("info", "=============================================");

        for (SelectReceiverEntity entity : data2) {
            Log.i("info", "Level: " + entity.getLevel()
                    + " ParentId: " + entity.getParentId()
                    + " Id: " + entity.getId()
                    + " content: " + entity.getContent()
                    + " isCheck: " + entity.isChecked());
        }
        return departments;
    }

    /**
     * 当子项中没有选中的项时，将父项也设置为不选中状态
     *
     * @param parentId
     *         该子类的父类的id
     */
    private void cancelFirstParentChecked(int parentId) {
        // Unchecks and forgets parent parentId when no entry in getData(1) under it is still
        // checked. hasCheckedChild means a checked sibling was found. Nothing happens if the parent was
        // never saved.
        boolean hasCheckedChild = false;
        // Level-1 entries are the children of level-0 parents.
        ArrayList<SelectReceiverEntity> data = mDepartments.getData(1);
        int size = data.size();
        for (int i = 0; i < size; i++) {
            SelectReceiverEntity entity = data.get(i);
            if (entity.getParentId() == parentId && entity.isChecked()) {
                hasCheckedChild = true;
                break;
            }
        }

        if (!hasCheckedChild) {
            SelectReceiverEntity element = mSaveCheckedItem.get(parentId);
            boolean isAdded = (element != null);
            if (isAdded) {
                element.setChecked(false);
                mSaveCheckedItem.remove(parentId);
            }
        }

    }

    /**
     * Runs the same check one level down: if no level-2 child of parentId is checked, the saved
     * level-1 parent is unchecked and removed, and its own parent is then checked the same way.
     * Example: unchecking the last checked child under 12 clears 12, and if 12 was the only
     * checked child of 3, then 3 is cleared too.
     */
    private void cancelSecondParentChecked(final int parentId) {
        boolean hasCheckedChild = false;
        ArrayList<SelectReceiverEntity> data = mDepartments.getData(2);
        int size = data.size();
        for (int i = 0; i < size; i++) {
            SelectReceiverEntity entity = data.get(i);
            if (entity.getParentId() == parentId && entity.isChecked()) {
                hasCheckedChild = true;
                break;
            }
        }

        if (!hasCheckedChild) {
            SelectReceiverEntity element = mSaveCheckedItem.get(parentId);
            boolean isAdded = (element != null);
            if (isAdded) {
                element.setChecked(false);
                mSaveCheckedItem.remove(parentId);
                cancelFirstParentChecked(element.getParentId());
            }
        }

    }

    private void checkChildren(boolean isChecked, SelectReceiverEntity entity) {
        if (getElementsData() == null) {
            return;
        }
        if (entity.isHasChildren()) {
            for (final DepartmentEntity element : getElementsData()) {
                if (String.valueOf(entity.getId()) == element.getDeptId()) {
                    checkChildren(isChecked, entity);
                }
            }

        } else {
            for (final DepartmentEntity element : getElementsData()) {
                if (String.valueOf(entity.getId()) == element.getDeptId()) {
                    entity.setChecked(isChecked);
                }
            }
        }

    }

    /**
     * Copies an entry's current flag into mSaveCheckedItem, so callers must set the flag before
     * calling this.
     */
    private void handleEntity(SelectReceiverEntity entity) {
        if (entity.isChecked()) {
            mSaveCheckedItem.put(entity.getId(), entity);
        } else {
            mSaveCheckedItem.remove(entity.getId());
        }
    }

    /**
     * Binds one row's check box. The state shown at bind time is kept in the view tag, and the
     * click handler reads that tag rather than the box.
     */
    private void setCheckBox(CheckBox cb, final SelectReceiverEntity entity) {
        boolean isChecked = entity.isChecked();
        cb.setChecked(isChecked);
        setCheckState(cb, entity);
        cb.setTag(isChecked);
        cb.setText(entity.getContent());

        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the negation of the tag, and it is written back so that a
                // second tap before any redraw flips it again.
                boolean isChecked = (Boolean) v.getTag();
                entity.setChecked(!isChecked);
                v.setTag(!isChecked);

                int id = entity.getId();
                if (isChecked) {
                    mSaveCheckedItem.delete(id);
                } else {
                    mSaveCheckedItem.put(id, entity);
                }

                int level = entity.getLevel();
                // Pushes the new state down the tree: level 0 reaches levels 1 and 2, level 1
                // reaches level 2, and level 2 has nothing below it. Parents are not touched here.
                setChildrenState(level, id, !isChecked);

                checkChildren(!isChecked, entity);

                // The session is told to drop this entry only when the entry goes from checked to
                // unchecked.
                if (isChecked) {
                    Session.getInstance().cancelCurrentItem(entity);
                }

                // data changed
                notifyDataSetChanged();
            }
        });
    }

    private void setCheckState(CheckBox cb, SelectReceiverEntity entity) {
        if (Itmes == null || Itmes.size() == 0) {
            return;
        }

        for (int i = 0; i < Itmes.size(); i++) {
            if (entity.getContent().equals(Itmes.get(i))) {
                cb.setChecked(true);
            }
        }
    }

    /**
     * Expects the row root to be a ViewGroup whose first child has LinearLayout params. The margin
     * is set on every bind, so a recycled row takes its new entry's indent.
     */
    private void setChildLayoutLeftPadding(View convertView, int level) {
        ViewGroup childLayout = (ViewGroup) convertView;
        View childView = childLayout.getChildAt(0);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childView.getLayoutParams();
        params.leftMargin = mLeftPadding * level;
        childView.setLayoutParams(params);
    }

    /**
     * 设置二级或者三级子项的checked状态
     *
     * @param level
     * @param id
     * @param isChecked
     */
    private void setChildrenState(int level, int id, boolean isChecked) {
        // Level 2 is the deepest level, so it matches neither branch and nothing changes.
        if (level == 0) {
            setSecondLevelState(id, isChecked);
        } else if (level == 1) {
            setThirdLevelState(id, isChecked);
        }
    }

    private void setExpandIm(ImageView expandIm, SelectReceiverEntity entity) {
        boolean hasChildren = entity.isHasChildren();
        if (!hasChildren) {
            // INVISIBLE rather than GONE keeps the arrow's space, so the text of leaf rows lines
            // up with their siblings.
            expandIm.setVisibility(View.INVISIBLE);
        } else {
            boolean isExpanded = entity.isExpanded();
            expandIm.setImageResource(isExpanded ? R.drawable.arrow_top : R.drawable.arrow_right);
            expandIm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 当子项选中为true时，选中父项
     *
     * @param id
     */
    private void setFirstParentChecked(final int id) {
        // Only a parent that is not yet checked is changed and saved; nothing above level 0 is
        // affected.
        for (SelectReceiverEntity entity : mDepartments.getData(0)) {
            if (entity.getId() == id && !entity.isChecked()) {
                entity.setChecked(true);
                mSaveCheckedItem.put(id, entity);
            }
        }
    }

    /**
     * 选中或取消父类节点
     *
     * @param level
     * @param parentId
     * @param isChecked
     */
    private void setParentState(int level, int parentId, boolean isChecked) {
        // level is the child's level. A level-1 child affects its level-0 parent. A level-2 child
        // affects its level-1 parent and, through it, the level-0 one. Level 0 has no parent, so
        // nothing happens for it.
        if (isChecked) {
            if (level == 1) {
                setFirstParentChecked(parentId);
            } else if (level == 2) {
                setSecondParentChecked(parentId);
            }
        } else {
            if (level == 1) {
                cancelFirstParentChecked(parentId);
            } else if (level == 2) {
                cancelSecondParentChecked(parentId);
            }
        }
    }

    private void setSecondLevelState(final int id, final boolean isChecked) {
        // Every level-1 child of id takes the state, and those with children pass it on to level
        // 2, so checking a root checks its whole subtree.
        for (SelectReceiverEntity entity : mDepartments.getData(1)) {
            if (entity.getParentId() == id) {
                entity.setChecked(isChecked);
                handleEntity(entity);
                if (entity.isHasChildren()) {
                    setThirdLevelState(entity.getId(), isChecked);
                }
            }
        }
    }

    /**
     * Checks the level-1 entry and then its level-0 parent, so checking one leaf can mark two
     * ancestors.
     */
    private void setSecondParentChecked(final int id) {
        for (SelectReceiverEntity entity : mDepartments.getData(1)) {
            if (entity.getId() == id && !entity.isChecked()) {
                entity.setChecked(true);
                mSaveCheckedItem.put(id, entity);
                setFirstParentChecked(entity.getParentId());
            }
        }
    }

    private void setThirdLevelState(final int id, final boolean isChecked) {
        for (SelectReceiverEntity entity : mDepartments.getData(2)) {
            if (id == entity.getParentId()) {
                entity.setChecked(isChecked);
                handleEntity(entity);
            }
        }
    }

    /**
     * Logs the saved entries in ascending key order, or a marker when there are none.
     */
    private void showSavedItem() {
        int size = mSaveCheckedItem.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                int key = mSaveCheckedItem.keyAt(i);
                SelectReceiverEntity entity = mSaveCheckedItem.get(key);
                MyLog.i(entity.toString());
            }
        } else {
            MyLog.i("no saved");
        }

    }

    /**
     * Example: saved keys 9 and 4 give "4,9"; an empty array gives an empty string.
     */
    public String getDepartmentIds() {
        StringBuilder sb = new StringBuilder();
        int size = mSaveCheckedItem.size();
        for (int i = 0; i < size; i++) {
            int key = mSaveCheckedItem.keyAt(i);
            sb.append(key);
            if (i != size - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    //获取选中的部门/班级
    public String getDetpartmentsName() {
        // Uses the same ascending-id order as getDepartmentIds, so the two strings line up item by
        // item.
        StringBuilder sb = new StringBuilder();
        int size = mSaveCheckedItem.size();
        for (int i = 0; i < size; i++) {
            int key = mSaveCheckedItem.keyAt(i);
            SelectReceiverEntity entity = mSaveCheckedItem.get(key);
            sb.append(entity.getContent());
            if (i != size - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public ArrayList<DepartmentEntity> getElementsData() {
        return this.entities;
    }

    /**
     * Gives each saved entry's parent id in that same order; a level-0 entry adds whatever parent
     * id it carries.
     */
    public String getParentIds() {
        StringBuilder sb = new StringBuilder();
        int size = mSaveCheckedItem.size();
        for (int i = 0; i < size; i++) {
            int key = mSaveCheckedItem.keyAt(i);
            SelectReceiverEntity entity = mSaveCheckedItem.get(key);
            sb.append(entity.getParentId());
            if (i != size - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    @Override
    protected View getItemView(int position, final SelectReceiverEntity entity, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_select_department_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Indent, box and arrow are reset on every bind, since a recycled view may have shown any
        // other entry.
        setChildLayoutLeftPadding(convertView, entity.getLevel());
        setCheckBox(holder.cb, entity);
        setExpandIm(holder.expandIm, entity);
        return convertView;
    }

    /**
     * Replaces only the preselection list; the flags and saved entries that Matcher set in the
     * constructor stay as they are.
     */
    public void setSelectItems(ArrayList<DepartmentEntity> selectItems) {

        this.entities = selectItems;
    }

    private static class ViewHolder {

        private CheckBox  cb;
        private ImageView expandIm;

        private ViewHolder(View convertView) {
            cb = (CheckBox) convertView.findViewById(R.id.select_department_cb);
            expandIm = (ImageView) convertView.findViewById(R.id.expand_im);
        }
    }
}
