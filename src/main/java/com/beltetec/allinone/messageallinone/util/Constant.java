package com.beltetec.allinone.messageallinone.util;

import com.beltetec.allinone.messageallinone.PInfo;
import com.beltetec.allinone.messageallinone.entity.AppResponse;
import com.beltetec.allinone.messageallinone.sqlite.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    public static ArrayList<PInfo> packageInstall= new ArrayList<PInfo>();

    public static DBHelper dbHelper;

    //Danh sách đối tượng lưu thông tin từ server trả về
    public static List<AppResponse> appResponses= new ArrayList<>();

}
