/*
 * Shows a lucky-draw wheel built from the first stored TurntableEntity, whose content holds the
 * option names joined by commas. initView wires the wheel listener and seeds a default
 * dinner-choice entity when the table is empty. It then fills the wheel through setData. Starting
 * a spin schedules a random stop index three seconds later. The title-right button passes the
 * current entity to TurntableEditActivity, and an OK result carrying a "data" extra replaces the
 * entity and rebuilds the wheel.
 */
package com.welvito.play.ui.mime.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.welvito.play.dao.DatabaseManager;
import com.welvito.play.databinding.ActivityTurntable2Binding;
import com.welvito.play.entitys.LuckBean;
import com.welvito.play.entitys.LuckItemInfo;
import com.welvito.play.entitys.TurntableEntity;
import com.welvito.play.widget.view.TurnView;
import com.brarefen.basecore.AdHelper;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;

import ice.jws.bxrootbox.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Turntable2Activity extends BaseActivity<ActivityTurntable2Binding, BaseViewModel> {

    private final static String TAG = Turntable2Activity.class.getSimpleName();
    private TurnView luckView;
    /**
     * Number of options on the wheel, set by setData; the random stop index is drawn from 0 to
     * itemCount - 1.
     */
    private int itemCount;

    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires; a result without data leaves the current wheel
     * unchanged.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (result.getData() == null) {
                    return;
                }
                turntableEntity = (TurntableEntity) result.getData().getSerializableExtra("data");
                setData();
            }
        }
    });

    private TurntableEntity turntableEntity;

    private void luck() {
        luckView = findViewById(R.id.turn_view);
        luckView.setTurnViewListener(new TurnView.TurnViewListener() {
            @Override
            public void onStart() {
                // The stop index is drawn three seconds after the spin starts; with the eight
                // default options nextInt returns 0 to 7. nextInt rejects zero, so this relies on
                // setData having set itemCount.
                luckView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Random rand = new Random();
                        int result = rand.nextInt(itemCount);
                        Log.d(TAG, "random: " + result);
                        luckView.setStop(result);
                    }
                }, 3000);

            }

            @Override
            public void onTurnFinished(int endIndex, String resultData) {

            }
        });
    }

    private void setData() {

        if (turntableEntity != null) {
            // split drops trailing empty strings, so the "A,B," form written by the edit screen
            // yields two names, and content made only of commas yields none and leaves the wheel
            // as it was.
            String[] names = turntableEntity.getContent().split(",");
            if (names.length > 0) {
                itemCount = names.length;
                // luckView must already be set by luck(), which is why initView calls luck()
                // before setData.
                luckView.setData(names);

                ArrayList<LuckItemInfo> itemList = new ArrayList<>();

                for (int i = 0; i < itemCount; i++) {
                    LuckItemInfo luckItemInfo = new LuckItemInfo();
                    luckItemInfo.prize_name = names[i];
                    itemList.add(luckItemInfo);
                }

                LuckBean dataBean = new LuckBean();
                dataBean.details = itemList;
            }
        }
    }

    @Override
    public void initView() {

        luck();

        // When the table is empty a default entity is inserted and the list is re-read, so
        // list.get(0) below has an element.
        List<TurntableEntity> list = DatabaseManager.getInstance(mContext).getTurntableEntityDao().getAll();

        if(list.size() == 0) {
            TurntableEntity entity = new TurntableEntity("晚饭吃什么", "烧烤,麻辣烫,火锅,鸡公煲,湘菜,木桶饭,牛肉粉,粤菜");
            DatabaseManager.getInstance(getApplicationContext()).getTurntableEntityDao().insert(entity);
            list.addAll(DatabaseManager.getInstance(getApplicationContext()).getTurntableEntityDao().getAll());
        }
        turntableEntity = list.get(0);

        setData();
        AdHelper.getInstance().showAd(this);

    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if(id == R.id.iv_title_right) {
            // Passes type 1 and the entity to the edit screen, whose confirm returns the saved
            // entity through launcher.
            if(turntableEntity != null) {
                Intent intent = new Intent(this, TurntableEditActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("data", turntableEntity);
                launcher.launch(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_turntable2);
    }

}
