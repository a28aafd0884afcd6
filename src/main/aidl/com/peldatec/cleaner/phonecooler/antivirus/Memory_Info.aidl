package com.peldatec.cleaner.phonecooler.antivirus;

interface Memory_Info {
    int getPercent();
    void stopNotification();
}
