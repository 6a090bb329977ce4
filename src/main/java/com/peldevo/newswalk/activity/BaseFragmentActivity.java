package com.peldevo.newswalk.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 自己管理布局的页面基类
 */
public class BaseFragmentActivity extends AppCompatActivity {
}
