/* Stand-in for the billing library's native part, libmegjb, which can't be had here:
   CmgameApplication loads it, and it does nothing more. */
int JNI_OnLoad(void *vm, void *reserved) { return 0x00010006; }
