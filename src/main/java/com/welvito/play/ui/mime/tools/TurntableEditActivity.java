/*
 * Edits a wheel's title and its option names, then saves them. initView reads the entity passed in
 * the "data" extra, spaces the rows 12 dp apart and loads one row per stored option. The add
 * button reuses the first empty row or appends one, up to eight, and opens the keyboard on it.
 * confirm validates the title and every row and joins the names with commas. It then inserts a new
 * entity or updates the passed one, and returns it to the caller as the "data" extra with
 * RESULT_OK.
 */
package com.welvito.play.ui.mime.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.welvito.play.dao.DatabaseManager;
import com.welvito.play.databinding.ActivityTurntableEditBinding;
import com.welvito.play.entitys.TurntableEntity;
import com.welvito.play.entitys.TurntableItemEntity;
import com.welvito.play.ui.adapter.TurntableEditAdapter;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.utils.ToastUtils;

import ice.jws.bxrootbox.R;

import java.util.ArrayList;
import java.util.List;

public class TurntableEditActivity extends BaseActivity<ActivityTurntableEditBinding, BaseViewModel> {

    private final static String TAG = TurntableEditActivity.class.getSimpleName();

    /**
     * Null when the screen opens without a "data" extra; confirm then inserts a new entity instead
     * of updating.
     */
    private TurntableEntity turntableEntity;

    private int type;
    private TurntableEditAdapter adapter;

    private void addItem() {
        List<TurntableItemEntity> data = adapter.getData();
        // An empty row is filled before a new one is added, so pressing add twice without typing
        // focuses the same row.
        int addPosition = -1;

        for (int i = 0; i < data.size(); i++) {
            if(TextUtils.isEmpty(data.get(i).getName())) {
                addPosition = i;
                break;
            }
        }

        // Only when every row has a name is a row appended at the end, so addPosition becomes the
        // new last index.
        if(addPosition <= -1) {
            // The wheel has 8 cells.
            if(data.size() >= 8) {
                ToastUtils.showToast("最多8个选项");
                return;
            }
            adapter.addItem(new TurntableItemEntity());
            addPosition = adapter.getItemCount() - 1;
        }

        // The row may not be laid out when scrolling starts, so the holder is looked up 200 ms
        // later; if it is still not bound the holder is null and no keyboard is shown.
        binding.rvItem.smoothScrollToPosition(addPosition);

        int finalAddPosition = addPosition;
        binding.rvItem.postDelayed(() -> {
            RecyclerView.ViewHolder viewHolder = binding.rvItem.findViewHolderForAdapterPosition(finalAddPosition);
            if(viewHolder != null) {
                EditText editText = viewHolder.itemView.findViewById(R.id.et_title);
                KeyboardUtils.showSoftInput(editText);
            }
        }, 200);

    }

    private void confirm() {
        // The title is trimmed, so a title of only spaces counts as empty.
        String name = binding.etTitle.getText().toString().trim();
        if(TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入名称");
            return;
        }

        List<TurntableItemEntity> data = adapter.getData();
        StringBuilder builder = new StringBuilder();
        // Every row must have a name: a single blank row rejects the whole save, so rows added but
        // left blank must be filled first.
        for (TurntableItemEntity item : data) {
            if(!TextUtils.isEmpty(item.getName())) {
                // The options are stored joined by commas, so a comma inside one would split it.
                if(item.getName().contains(",")) {
                    ToastUtils.showToast("选项不能包含逗号");
                    return;
                }
                // Each name is followed by a comma, so options A and B are stored as "A,B,";
                // readers split on commas, which drops the trailing empty piece.
                builder.append(item.getName()).append(",");
            }else {
                ToastUtils.showToast("不能有空选项");
                return;
            }
        }

        String itemsName = builder.toString();

        // Empty only when there are no rows at all, since every row that passes the loop adds a
        // name and a comma.
        if(TextUtils.isEmpty(itemsName)){
            ToastUtils.showToast("请输入内容");
            return;
        }

        Intent intent = new Intent();

        // Without a passed entity a new one is inserted; otherwise the passed object is changed in
        // place and updated, and in both cases that object goes back as the result.
        if(turntableEntity == null) {
            TurntableEntity entity = new TurntableEntity(name, itemsName);
            DatabaseManager.getInstance(getApplicationContext()).getTurntableEntityDao().insert(entity);
            intent.putExtra("data", entity);
            ToastUtils.showToast("添加成功");
        } else {
            turntableEntity.setTitle(name);
            turntableEntity.setContent(itemsName);
            DatabaseManager.getInstance(getApplicationContext()).getTurntableEntityDao().update(turntableEntity);
            intent.putExtra("data", turntableEntity);
            ToastUtils.showToast("保存成功");

        }
        // When the launching screen is Turntable2Activity, it reads the "data" extra from this
        // result and rebuilds its wheel.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void initData() {
        List<TurntableItemEntity> list = new ArrayList<>();
        if (turntableEntity != null) {
            binding.etTitle.setText(turntableEntity.getTitle());
            // split drops trailing empty pieces, so "A,B," loads two rows; a null entity leaves
            // the list empty.
            String[] names = turntableEntity.getContent().split(",");
            if (names.length > 0) {
                for (int i = 0; i < names.length; i++) {
                    list.add(new TurntableItemEntity(names[i]));
                }
            }
        }
        adapter.setData(list);
    }

    @Override
    public void initView() {

        type = getIntent().getIntExtra("type", 0);
        turntableEntity = (TurntableEntity) getIntent().getSerializableExtra("data");

        binding.tvTitle.setText("编辑");
        binding.rvItem.setLayoutManager(new LinearLayoutManager(this));

        // Converted once so every row gets the same 12 dp gap below it from the decoration.
        int space = SizeUtils.dp2px(12);
        binding.rvItem.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = space;
            }
        });

        adapter = new TurntableEditAdapter(this);
        adapter.setHasStableIds(true);
        binding.rvItem.setAdapter(adapter);

        initData();

    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        // Both title-right views save the form through confirm.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add:
                addItem();
                break;
            case R.id.tv_title_right:
            case R.id.iv_title_right:
                confirm();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_turntable_edit);
    }

}
