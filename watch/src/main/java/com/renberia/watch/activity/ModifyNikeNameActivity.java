/*
 * Lets the user edit their nickname. The field starts with the stored nickname, is capped at 16
 * characters and rejects typed or pasted text that holds any character outside an allowed set. On
 * confirm, the trimmed text, if not empty, is sent through UserInfoPresenter while a loading
 * dialog shows. showUserInfoData receives the reply, hides the dialog and, on success, stores the
 * returned user and closes with a result. Voice recognition is put to sleep in onCreate and woken
 * again in onStop.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.renberia.watch.R;
import com.renberia.watch.activity.contract.UserInfoView;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.User;
import com.renberia.watch.databinding.ModifyNikeNameBinding;
import com.renberia.watch.entity.UserEntity;
import com.renberia.watch.presenter.UserInfoPresenter;
import com.renberia.watch.utils.ActivityUtil;
import com.renberia.watch.utils.ImageLoader;
import com.renberia.watch.utils.ToastUtil;
import com.renberia.watch.widget.CustomKeyboard;
import com.renberia.watch.manager.ParamsManager;
import com.renberia.watch.manager.VoiceDiscernManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyNikeNameActivity extends SecondLevelActivity<ModifyNikeNameBinding> implements UserInfoView {

    private CustomKeyboard keyboard;
    /**
     * The pattern is a negated character class, so find() succeeds as soon as the inserted text
     * holds a single character that is not in the allowed list.
     */
    InputFilter nicknameFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                ToastUtil.showToast("非法字符！");
                // Returning an empty string drops the whole insertion, not just the bad character:
                // pasting a three-character string with one disallowed character inserts nothing.
                // Returning null keeps the input as typed.
                return "";
            }
            return null;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick_name);
        VoiceDiscernManager.getInstance().dormant();
        initView();
    }

    private void initView() {
        getViewBind().nicknameEdit.setText(User.getNickname());
        // This 16-character cap matches the one given to the custom keyboard in initKeyboard, so
        // both input paths share the same limit.
        ActivityUtil.setMaxLength(getViewBind().nicknameEdit, 16);
        getViewBind().nicknameEdit.setFilters(new InputFilter[]{nicknameFilter});
        // With the custom keyboard on, text reaches the field only through CustomKeyboard, not the
        // system keyboard.
        if (AppConfig.isUsingCustomKeyboard()) {
            initKeyboard();
        }
        getViewBind().clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewBind().nicknameEdit.setText("");
            }
        });
        getViewBind().confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, a name made only of spaces counts as empty and gets the
                // cannot-be-empty toast instead of a request.
                String nickName = getViewBind().nicknameEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(nickName)) {
                    modifyNickname(nickName);
                } else {
                    ToastUtil.showToast(R.string.text_cannot_null);
                }
            }
        });
    }

    private void initKeyboard() {
        keyboard = new CustomKeyboard(this);
        keyboard.setMaxLength(16);
        // TYPE_NULL keeps the system soft keyboard from opening, so a tap on the field shows
        // CustomKeyboard instead.
        getViewBind().nicknameEdit.setInputType(InputType.TYPE_NULL);
        getViewBind().nicknameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on each tap and the keyboard is seeded with the
                // field's current trimmed text, so each session continues from what the field
                // shows.
                keyboard.setInputListener(new CustomKeyboard.InputListener() {
                    @Override
                    public void onInput(String data) {
                        ImageLoader.setText(getViewBind().nicknameEdit, data);
                    }
                });
                keyboard.setText(getViewBind().nicknameEdit.getText().toString().trim());
                keyboard.show();
            }
        });
    }

    private void modifyNickname(String nickname) {
        JSONObject object = new JSONObject();
        try {
            object.put("nickName", nickname);
            // The loading dialog shown here is hidden only in showUserInfoData, when the presenter
            // delivers the reply.
            showLoadingDialog();
            new UserInfoPresenter(this).requestNicknameChange(ParamsManager.modifyNickname(nickname));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showUserInfoData(UserEntity data) {
        hideLoadingDialog();
        // On failure the dialog is hidden but the screen stays open with the typed name, so the
        // user can try again.
        if (data.isSuccess()) {
            User.set(data.getData());
            resultActivity();
        }
    }

    @Override
    public void onStop() {
        VoiceDiscernManager.getInstance().wakeup();
        super.onStop();
    }
}
