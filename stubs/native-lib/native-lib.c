/*
 * Stand-in for the app's native library "native-lib", whose real build is absent.
 * Each native method hands out "<base64(IV | AES-128-CBC(server base))>:<key>:<Class/method>", so that
 * Base.decrypt(p0, p1) + p2 is the URL of that request on the server stand-in (stubs/server).
 * icon() hands out the two-part form for the server's image base, keys() "<apiKey>:<apiSecret>".
 * Settings (Java system properties, read at each call):
 *   topup.server     server base address, ending in '/' (default http://127.0.0.1:8080/)
 *   topup.apiKey     default "stand-in-key";  topup.apiSecret  default "stand-in-secret"
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <openssl/evp.h>
#include <openssl/rand.h>

static const char KEY[] = "k7Qp2Xv9Lm4Rt8Wz"; /* 16 characters, no ':' */

static void property(JNIEnv *env, const char *name, const char *fallback, char *out, size_t size) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, fallback));
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    snprintf(out, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
}

/* base64(IV | AES-128-CBC/PKCS#7 of plain) followed by ":" KEY */
static void encrypt(const char *plain, char *out) {
    unsigned char buffer[16 + 1024 + 16];
    int length = 0, last = 0;
    RAND_bytes(buffer, 16);
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    EVP_EncryptInit_ex(ctx, EVP_aes_128_cbc(), NULL, (const unsigned char *) KEY, buffer);
    EVP_EncryptUpdate(ctx, buffer + 16, &length, (const unsigned char *) plain, (int) strlen(plain));
    EVP_EncryptFinal_ex(ctx, buffer + 16 + length, &last);
    EVP_CIPHER_CTX_free(ctx);
    int size = EVP_EncodeBlock((unsigned char *) out, buffer, 16 + length + last);
    sprintf(out + size, ":%s", KEY);
}

static jstring url(JNIEnv *env, const char *path) {
    char base[1024], out[2048 + 64];
    property(env, "topup.server", "http://127.0.0.1:8080/", base, sizeof base);
    encrypt(base, out);
    strcat(out, ":");
    strcat(out, path);
    return (*env)->NewStringUTF(env, out);
}

static jstring icon(JNIEnv *env) {
    char base[1024], out[2048 + 64];
    property(env, "topup.server", "http://127.0.0.1:8080/", base, sizeof base);
    strncat(base, "images", sizeof base - strlen(base) - 1);
    encrypt(base, out);
    return (*env)->NewStringUTF(env, out);
}

#define URL(pkg, cls, method) JNIEXPORT jstring JNICALL \
    Java_com_ixnolix_topup_##pkg##cls##_##method(JNIEnv *env, jobject self) { return url(env, #cls "/" #method); }
#define ICON(pkg, cls) JNIEXPORT jstring JNICALL \
    Java_com_ixnolix_topup_##pkg##cls##_icon(JNIEnv *env, jobject self) { return icon(env); }

JNIEXPORT jstring JNICALL Java_com_ixnolix_topup_SplashActivity_keys(JNIEnv *env, jobject self) {
    char key[256], secret[256], out[520];
    property(env, "topup.apiKey", "stand-in-key", key, sizeof key);
    property(env, "topup.apiSecret", "stand-in-secret", secret, sizeof secret);
    snprintf(out, sizeof out, "%s:%s", key, secret);
    return (*env)->NewStringUTF(env, out);
}

URL(, SplashActivity, splashData)
URL(, MainActivity, extras)
URL(, MainActivity, token)

/* login, PIN, forgot password */
URL(auth_, LoginActivity, login)
URL(auth_, PInActivity, getPin)
URL(auth_, PInActivity, accountInfo)
ICON(auth_, PInActivity)
URL(auth_, ForgotActivity, send)
URL(auth_, VerifyActivity, verify)
URL(auth_, ChangePasswordActivity, newPassword)

/* registration */
URL(auth_, PinInputActivity, signUp)
URL(auth_, ShowActivity, mode)

/* dashboard */
URL(fragments_, DashboardFragment, data)
URL(fragments_, DashboardFragment, safeLogout)
ICON(fragments_, DashboardFragment)

/* recharge, send money, remittance, bank transfer, mobile banking */
URL(screens_, Recharge, rechargeRequest)
URL(screens_, SendMoney, sendMoney)
URL(screens_, RemittanceActivity, loadRemittance)
URL(screens_, RemittanceActivity, sendRemittance)
URL(screens_, BankTransfer, loadBanks)
URL(screens_, BankTransfer, bankTransfer)
URL(screens_, MobileBanking, mBankTransfer)
URL(screens_, GlobalRecharge, loadOperators)
URL(screens_, GlobalRecharge, globalRecharge)

/* add money, drive packages */
URL(addmoney_, ManualAddMoney, bankGateways)
URL(extras_, DrivePurchase, data)
URL(extras_, DrivePurchase, drivePurchase)
URL(addmoney_, AddMoney, gateways)
URL(addmoney_, AddMoney, autoAddMoney)
URL(addmoney_, AddmoneyActivity, currencies)
URL(addmoney_, AddmoneyActivity, deposit)
URL(addmoney_, BankGatewayActivity, currencies)
URL(addmoney_, BankGatewayActivity, bankDeposit)
URL(drive_, Robi, packages)
URL(drive_, Grammen, packages)
URL(drive_, Banglalink, packages)
URL(drive_, Airtel, packages)

/* users, notifications, chat */
URL(screens_, AddUser, createAccountTwo)
URL(screens_, MyUser, myUsers)
URL(screens_, NotificationsActivity, notifications)
URL(screens_, ChatActivity, admins)
URL(screens_, MessageActivity, loadMessages)
URL(screens_, MessageActivity, sendMessage)
URL(screens_, GroupActivity, loadGroup)
URL(screens_, GroupActivity, sendGroup)

/* loans, history, other screens */
URL(screens_, LoanActivity, loanInfo)
URL(screens_, LoanActivity, applyLoan)
URL(screens_, LoanRecordsActivity, loanRecords)
URL(screens_, InstallmentsActivity, installments)
URL(screens_, History, history)
URL(screens_, CompanyActivity, company)
URL(screens_, Complain, support)
URL(screens_, Profile, profileData)
URL(screens_, Profile, updateProfile)
URL(screens_, PayBill, billers)
URL(screens_, PayBill, payBill)
